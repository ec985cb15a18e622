/*
 * Binds the four named children of the item_producto_check layout, with the LinearLayout root kept
 * private behind getRoot. inflate creates the tree, attaches it only when asked, and passes the
 * root to bind. bind either returns a binding with every field set or throws, naming the first
 * missing id.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ItemProductoCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * checkNoProdu and checkSiProdu are both required ImageView fields, so the layout must contain
   * both ids at once.
   */
  @NonNull
  public final ImageView checkNoProdu;

  @NonNull
  public final ImageView checkSiProdu;

  @NonNull
  public final RelativeLayout checks;

  @NonNull
  public final TextView nombreProduTxt;

  private ItemProductoCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkNoProdu,
      @NonNull ImageView checkSiProdu, @NonNull RelativeLayout checks,
      @NonNull TextView nombreProduTxt) {
    this.rootView = rootView;
    this.checkNoProdu = checkNoProdu;
    this.checkSiProdu = checkSiProdu;
    this.checks = checks;
    this.nombreProduTxt = nombreProduTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductoCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_producto_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductoCheckBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order is checkNoProdu, checkSiProdu, checks, then nombre_produ_txt. If only checks
    // and nombre_produ_txt were absent, the message would name checks.
    missingId: {
      id = R.id.checkNoProdu;
      ImageView checkNoProdu = ViewBindings.findChildViewById(rootView, id);
      if (checkNoProdu == null) {
        break missingId;
      }

      id = R.id.checkSiProdu;
      ImageView checkSiProdu = ViewBindings.findChildViewById(rootView, id);
      if (checkSiProdu == null) {
        break missingId;
      }

      id = R.id.checks;
      RelativeLayout checks = ViewBindings.findChildViewById(rootView, id);
      if (checks == null) {
        break missingId;
      }

      // The id is nombre_produ_txt while the field is nombreProduTxt, so the two names stay paired
      // only by this line.
      id = R.id.nombre_produ_txt;
      TextView nombreProduTxt = ViewBindings.findChildViewById(rootView, id);
      if (nombreProduTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root handed to bind is a LinearLayout.
      return new ItemProductoCheckBinding((LinearLayout) rootView, checkNoProdu, checkSiProdu,
          checks, nombreProduTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
