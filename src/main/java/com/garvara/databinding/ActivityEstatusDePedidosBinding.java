/*
 * Binds the four child views of the activity_estatus_de_pedidos layout, plus its LinearLayout
 * root, to final fields. inflate builds the layout, attaches it to the parent only when asked, and
 * then calls bind. bind looks up each id in turn and throws a NullPointerException naming the
 * first view it cannot find, so a binding that is returned holds only non-null views.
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

public final class ActivityEstatusDePedidosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout comprasEstatView;

  @NonNull
  public final RecyclerView comprastrackRecyclerView;

  /**
   * A view under this id must be a SwipeRefreshLayout, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout comprastrackSwipeRefresh;

  @NonNull
  public final LinearLayout sinComprasEstat;

  private ActivityEstatusDePedidosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout comprasEstatView, @NonNull RecyclerView comprastrackRecyclerView,
      @NonNull SwipeRefreshLayout comprastrackSwipeRefresh,
      @NonNull LinearLayout sinComprasEstat) {
    this.rootView = rootView;
    this.comprasEstatView = comprasEstatView;
    this.comprastrackRecyclerView = comprastrackRecyclerView;
    this.comprastrackSwipeRefresh = comprastrackSwipeRefresh;
    this.sinComprasEstat = sinComprasEstat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEstatusDePedidosBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstatusDePedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, while parent still supplies layout params.
    // The explicit addView below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_estatus_de_pedidos, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEstatusDePedidosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Only the first absent view in this order is reported. If comprasEstatView and
    // sinComprasEstat are both missing, the message names comprasEstatView.
    missingId: {
      id = R.id.comprasEstatView;
      LinearLayout comprasEstatView = ViewBindings.findChildViewById(rootView, id);
      if (comprasEstatView == null) {
        break missingId;
      }

      id = R.id.comprastrackRecyclerView;
      RecyclerView comprastrackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (comprastrackRecyclerView == null) {
        break missingId;
      }

      id = R.id.comprastrackSwipeRefresh;
      SwipeRefreshLayout comprastrackSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (comprastrackSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.sinComprasEstat;
      LinearLayout sinComprasEstat = ViewBindings.findChildViewById(rootView, id);
      if (sinComprasEstat == null) {
        break missingId;
      }

      // Runs only after all four lookups return a view. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityEstatusDePedidosBinding((LinearLayout) rootView, comprasEstatView,
          comprastrackRecyclerView, comprastrackSwipeRefresh, sinComprasEstat);
    }
    // Turns the failed id into its package:id/name string so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
