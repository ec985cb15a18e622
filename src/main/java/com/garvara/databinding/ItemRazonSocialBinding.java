/*
 * Wraps the item_razon_social layout, whose LinearLayout root has one required TextView child.
 * inflate builds and optionally attaches the tree, then bind finds that child and either returns
 * the binding or throws naming its id.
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

public final class ItemRazonSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView razonIdtxt;

  private ItemRazonSocialBinding(@NonNull LinearLayout rootView, @NonNull TextView razonIdtxt) {
    this.rootView = rootView;
    this.razonIdtxt = razonIdtxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRazonSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRazonSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root for bind. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_razon_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRazonSocialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view if it is missing.
    int id;
    missingId: {
      // The id is razon_idtxt while the field is razonIdtxt.
      id = R.id.razon_idtxt;
      TextView razonIdtxt = ViewBindings.findChildViewById(rootView, id);
      if (razonIdtxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ItemRazonSocialBinding((LinearLayout) rootView, razonIdtxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
