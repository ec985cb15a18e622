/*
 * Wraps the item_predictive layout, whose root is a CardView rather than a LinearLayout. bind
 * finds a LinearLayout and three text views by id beneath it. Both inflate overloads route through
 * bind, so every instance has been checked for all four children.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ItemPredictiveBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts its argument to CardView, and getRoot returns this
   * narrower type instead of View.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Held as a LinearLayout, so bind throws ClassCastException if the view with id
   * product_search_btn is of another class.
   */
  @NonNull
  public final LinearLayout productSearchBtn;

  @NonNull
  public final TextView txtCodigoBarras;

  @NonNull
  public final TextView txtNoSap;

  @NonNull
  public final TextView txtProduct;

  private ItemPredictiveBinding(@NonNull CardView rootView,
      @NonNull LinearLayout productSearchBtn, @NonNull TextView txtCodigoBarras,
      @NonNull TextView txtNoSap, @NonNull TextView txtProduct) {
    this.rootView = rootView;
    this.productSearchBtn = productSearchBtn;
    this.txtCodigoBarras = txtCodigoBarras;
    this.txtNoSap = txtNoSap;
    this.txtProduct = txtProduct;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPredictiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPredictiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so inflate returns the CardView root that bind
    // casts. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_predictive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPredictiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups run in the order product_search_btn, txtCodigoBarras, txtNoSap, txt_product.
    // The first absent one ends the search and stays in id.
    missingId: {
      id = R.id.product_search_btn;
      LinearLayout productSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (productSearchBtn == null) {
        break missingId;
      }

      id = R.id.txtCodigoBarras;
      TextView txtCodigoBarras = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoBarras == null) {
        break missingId;
      }

      id = R.id.txtNoSap;
      TextView txtNoSap = ViewBindings.findChildViewById(rootView, id);
      if (txtNoSap == null) {
        break missingId;
      }

      id = R.id.txt_product;
      TextView txtProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtProduct == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException for any other root class, even after all
      // four children were found.
      return new ItemPredictiveBinding((CardView) rootView, productSearchBtn, txtCodigoBarras,
          txtNoSap, txtProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
