/*
 * Binds activity_sucursales, a LinearLayout root, to an object exposing a LinearLayout and a
 * RecyclerView found below it. Both inflate overloads end in bind. bind looks up right_nav_view,
 * then sucursal_recycler_view, and builds the object only when both are found. Otherwise it throws
 * NullPointerException naming the first ID it could not find.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivitySucursalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by ID right_nav_view anywhere below the root, not only among its direct children.
   */
  @NonNull
  public final LinearLayout rightNavView;

  @NonNull
  public final RecyclerView sucursalRecyclerView;

  private ActivitySucursalesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rightNavView, @NonNull RecyclerView sucursalRecyclerView) {
    this.rootView = rootView;
    this.rightNavView = rightNavView;
    this.sucursalRecyclerView = sucursalRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySucursalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySucursalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sucursales, parent, false);
    // The root is attached before bind runs, so a missing child leaves an attached view behind the
    // thrown exception.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySucursalesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.right_nav_view;
      LinearLayout rightNavView = ViewBindings.findChildViewById(rootView, id);
      if (rightNavView == null) {
        break missingId;
      }

      // Reached only if right_nav_view was found. A missing sucursal_recycler_view is then the ID
      // the message reports.
      id = R.id.sucursal_recycler_view;
      RecyclerView sucursalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sucursalRecyclerView == null) {
        break missingId;
      }

      // Both children are present at this point. The root cast is the last check that can fail.
      return new ActivitySucursalesBinding((LinearLayout) rootView, rightNavView,
          sucursalRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
