/*
 * Binds the five child views of the activity_compras layout, plus its LinearLayout root, to final
 * fields. inflate builds the layout, attaches it to the parent only when asked, and passes the
 * result to bind. bind resolves each view by id in declared order and throws on the first one it
 * cannot find, so a binding that exists has every field set.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityComprasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout comprasHisView;

  @NonNull
  public final RecyclerView comprasRecyclerView;

  /**
   * The static type comes from the typed local in bind. A view under this id that is not a
   * SwipeRefreshLayout fails there with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout comprasSwipeRefresh;

  @NonNull
  public final LinearLayout ordenarFecha;

  @NonNull
  public final LinearLayout sinComprasHis;

  private ActivityComprasBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout comprasHisView, @NonNull RecyclerView comprasRecyclerView,
      @NonNull SwipeRefreshLayout comprasSwipeRefresh, @NonNull LinearLayout ordenarFecha,
      @NonNull LinearLayout sinComprasHis) {
    this.rootView = rootView;
    this.comprasHisView = comprasHisView;
    this.comprasRecyclerView = comprasRecyclerView;
    this.comprasSwipeRefresh = comprasSwipeRefresh;
    this.ordenarFecha = ordenarFecha;
    this.sinComprasHis = sinComprasHis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComprasBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComprasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view. Attachment is done explicitly
    // below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_compras, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComprasBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: if both comprasHisView and sinComprasHis are
    // absent, only comprasHisView is named, because the first break ends the block.
    missingId: {
      id = R.id.comprasHisView;
      LinearLayout comprasHisView = ViewBindings.findChildViewById(rootView, id);
      if (comprasHisView == null) {
        break missingId;
      }

      id = R.id.comprasRecyclerView;
      RecyclerView comprasRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (comprasRecyclerView == null) {
        break missingId;
      }

      id = R.id.comprasSwipeRefresh;
      SwipeRefreshLayout comprasSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (comprasSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.ordenarFecha;
      LinearLayout ordenarFecha = ViewBindings.findChildViewById(rootView, id);
      if (ordenarFecha == null) {
        break missingId;
      }

      id = R.id.sinComprasHis;
      LinearLayout sinComprasHis = ViewBindings.findChildViewById(rootView, id);
      if (sinComprasHis == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityComprasBinding((LinearLayout) rootView, comprasHisView, comprasRecyclerView,
          comprasSwipeRefresh, ordenarFecha, sinComprasHis);
    }
    // Converts the id left by the failed lookup into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
