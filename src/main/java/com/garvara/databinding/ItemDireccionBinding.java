/*
 * Wraps the item_direccion layout: a LinearLayout root and one text view resolved by id, created
 * either through inflate or by binding an existing tree.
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

public final class ItemDireccionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView direccionIdtxt;

  private ItemDireccionBinding(@NonNull LinearLayout rootView, @NonNull TextView direccionIdtxt) {
    this.rootView = rootView;
    this.direccionIdtxt = direccionIdtxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDireccionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDireccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_direccion, parent, false);
    if (attachToParent) {
      // Runs before bind, so if direccionId_txt is missing, the root has already been added to the
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDireccionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is a single lookup, so a break here means direccionId_txt was not found under the
    // root.
    missingId: {
      id = R.id.direccionId_txt;
      TextView direccionIdtxt = ViewBindings.findChildViewById(rootView, id);
      if (direccionIdtxt == null) {
        break missingId;
      }

      return new ItemDireccionBinding((LinearLayout) rootView, direccionIdtxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
