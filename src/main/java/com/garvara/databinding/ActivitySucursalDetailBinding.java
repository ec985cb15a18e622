/*
 * Binds activity_sucursal_detail, a LinearLayout root, to an object holding four child views:
 * three TextViews, addressTV, eliminarBtn and lefNavT, and one LinearLayout, editSucursal. bind
 * resolves addressTV, edit_sucursal, eliminar_btn and lefNav_t in that order and builds the object
 * only when all four are found. The inflate overloads reach the same check through the root they
 * inflate.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivitySucursalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final LinearLayout editSucursal;

  /**
   * eliminarBtn is held as a TextView, so the view under eliminar_btn must be a TextView or a
   * subclass of it, or bind throws ClassCastException at its assignment.
   */
  @NonNull
  public final TextView eliminarBtn;

  @NonNull
  public final TextView lefNavT;

  /**
   * Three of the five parameters are TextViews, so the call in bind must pass addressTV,
   * eliminarBtn and lefNavT in this order. A swap compiles and binds the wrong views.
   */
  private ActivitySucursalDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTV,
      @NonNull LinearLayout editSucursal, @NonNull TextView eliminarBtn, @NonNull TextView lefNavT) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.editSucursal = editSucursal;
    this.eliminarBtn = eliminarBtn;
    this.lefNavT = lefNavT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySucursalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySucursalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent only supplies layout parameters. Attachment is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.activity_sucursal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySucursalDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if edit_sucursal is missing, the search stops there and eliminar_btn and lefNav_t
    // are never looked up. The message names edit_sucursal.
    missingId: {
      id = R.id.addressTV;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.edit_sucursal;
      LinearLayout editSucursal = ViewBindings.findChildViewById(rootView, id);
      if (editSucursal == null) {
        break missingId;
      }

      id = R.id.eliminar_btn;
      TextView eliminarBtn = ViewBindings.findChildViewById(rootView, id);
      if (eliminarBtn == null) {
        break missingId;
      }

      id = R.id.lefNav_t;
      TextView lefNavT = ViewBindings.findChildViewById(rootView, id);
      if (lefNavT == null) {
        break missingId;
      }

      // The root cast follows the four successful lookups. It throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivitySucursalDetailBinding((LinearLayout) rootView, addressTV, editSucursal,
          eliminarBtn, lefNavT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
