/*
 * Holds direct references to the views of the item_product_carrito layout, whose root must be a
 * LinearLayout. Both inflate overloads build the view tree without attaching it, optionally add it
 * to the parent, and then pass the root to bind. bind looks up each required child by id in a
 * fixed order and either returns a fully populated binding or throws. Because the private
 * constructor is called only from bind after every check has passed, no field of an instance is
 * ever null.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ItemProductCarritoBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot, which returns it typed as
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is typed to the class bind expects. If the layout gives this id to a view of
   * another class, the assignment in bind throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final CardView cardUni;

  @NonNull
  public final LinearLayout deleLayout;

  @NonNull
  public final Button deleteButto;

  @NonNull
  public final LinearLayout inventarioView;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final LinearLayout otherButtons;

  @NonNull
  public final TextView piezasInventariotxt;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final TextView prodPriceSinCartTV;

  @NonNull
  public final TextView productDescTV;

  @NonNull
  public final TextView productPriceCartTV;

  @NonNull
  public final ImageView productoImg;

  @NonNull
  public final TextView quantityCart;

  @NonNull
  public final EditText quantityTVCart;

  /**
   * Only bind calls this, and only after all fourteen lookups returned non-null views, so none of
   * these arguments can be null here.
   */
  private ItemProductCarritoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardUni,
      @NonNull LinearLayout deleLayout, @NonNull Button deleteButto,
      @NonNull LinearLayout inventarioView, @NonNull Button minusButton,
      @NonNull LinearLayout otherButtons, @NonNull TextView piezasInventariotxt,
      @NonNull Button plusButton, @NonNull TextView prodPriceSinCartTV,
      @NonNull TextView productDescTV, @NonNull TextView productPriceCartTV,
      @NonNull ImageView productoImg, @NonNull TextView quantityCart,
      @NonNull EditText quantityTVCart) {
    this.rootView = rootView;
    this.cardUni = cardUni;
    this.deleLayout = deleLayout;
    this.deleteButto = deleteButto;
    this.inventarioView = inventarioView;
    this.minusButton = minusButton;
    this.otherButtons = otherButtons;
    this.piezasInventariotxt = piezasInventariotxt;
    this.plusButton = plusButton;
    this.prodPriceSinCartTV = prodPriceSinCartTV;
    this.productDescTV = productDescTV;
    this.productPriceCartTV = productPriceCartTV;
    this.productoImg = productoImg;
    this.quantityCart = quantityCart;
    this.quantityTVCart = quantityTVCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false. The root is inflated with no container, so its
   * XML layout parameters are not resolved against any parent.
   */
  @NonNull
  public static ItemProductCarritoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCarritoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that parent is used only to build layout parameters and the inflater
    // returns the inflated root itself. With true, the inflater would return the parent, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.item_product_carrito, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCarritoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if both deleLayout and plusButton are absent, deleLayout is checked first. id
    // still holds its value at the break, so the message names deleLayout, and plusButton is never
    // looked up.
    missingId: {
      id = R.id.cardUni;
      CardView cardUni = ViewBindings.findChildViewById(rootView, id);
      if (cardUni == null) {
        break missingId;
      }

      id = R.id.deleLayout;
      LinearLayout deleLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleLayout == null) {
        break missingId;
      }

      id = R.id.deleteButto;
      Button deleteButto = ViewBindings.findChildViewById(rootView, id);
      if (deleteButto == null) {
        break missingId;
      }

      id = R.id.inventarioView;
      LinearLayout inventarioView = ViewBindings.findChildViewById(rootView, id);
      if (inventarioView == null) {
        break missingId;
      }

      id = R.id.minusButton;
      Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.otherButtons;
      LinearLayout otherButtons = ViewBindings.findChildViewById(rootView, id);
      if (otherButtons == null) {
        break missingId;
      }

      // The id here is piezas_inventariotxt while the field is piezasInventariotxt, so a rename on
      // either side has to be matched on the other.
      id = R.id.piezas_inventariotxt;
      TextView piezasInventariotxt = ViewBindings.findChildViewById(rootView, id);
      if (piezasInventariotxt == null) {
        break missingId;
      }

      id = R.id.plusButton;
      Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.prodPriceSinCartTV;
      TextView prodPriceSinCartTV = ViewBindings.findChildViewById(rootView, id);
      if (prodPriceSinCartTV == null) {
        break missingId;
      }

      id = R.id.productDescTV;
      TextView productDescTV = ViewBindings.findChildViewById(rootView, id);
      if (productDescTV == null) {
        break missingId;
      }

      id = R.id.productPriceCartTV;
      TextView productPriceCartTV = ViewBindings.findChildViewById(rootView, id);
      if (productPriceCartTV == null) {
        break missingId;
      }

      id = R.id.productoImg;
      ImageView productoImg = ViewBindings.findChildViewById(rootView, id);
      if (productoImg == null) {
        break missingId;
      }

      id = R.id.quantityCart;
      TextView quantityCart = ViewBindings.findChildViewById(rootView, id);
      if (quantityCart == null) {
        break missingId;
      }

      id = R.id.quantityTVCart;
      EditText quantityTVCart = ViewBindings.findChildViewById(rootView, id);
      if (quantityTVCart == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout, so bind must receive the layout's own root.
      return new ItemProductCarritoBinding((LinearLayout) rootView, cardUni, deleLayout,
          deleteButto, inventarioView, minusButton, otherButtons, piezasInventariotxt, plusButton,
          prodPriceSinCartTV, productDescTV, productPriceCartTV, productoImg, quantityCart,
          quantityTVCart);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
