/*
 * Binds the fragment_datos_fiscales layout's SwipeRefreshLayout and RecyclerView to fields, with a
 * LinearLayout as root. Callers inflate or bind once and then set up the list and its refresh
 * gesture through these references; a missing id fails binding immediately.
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

public final class FragmentDatosFiscalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout razonesSwipeRefresh;

  @NonNull
  public final RecyclerView recyclerViewRazonesSociales;

  private FragmentDatosFiscalesBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout razonesSwipeRefresh,
      @NonNull RecyclerView recyclerViewRazonesSociales) {
    this.rootView = rootView;
    this.razonesSwipeRefresh = razonesSwipeRefresh;
    this.recyclerViewRazonesSociales = recyclerViewRazonesSociales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatosFiscalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatosFiscalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes LayoutParams. Attaching is left to the
    // attachToParent flag.
    View root = inflater.inflate(R.layout.fragment_datos_fiscales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatosFiscalesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The refresh layout is looked up before the list, so it is the one reported when both are
    // missing.
    missingId: {
      id = R.id.razonesSwipeRefresh;
      SwipeRefreshLayout razonesSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (razonesSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerViewRazonesSociales;
      RecyclerView recyclerViewRazonesSociales = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRazonesSociales == null) {
        break missingId;
      }

      // Both lookups succeeded, so the new instance never holds a null view. If the root is not a
      // LinearLayout, the cast throws instead.
      return new FragmentDatosFiscalesBinding((LinearLayout) rootView, razonesSwipeRefresh,
          recyclerViewRazonesSociales);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
