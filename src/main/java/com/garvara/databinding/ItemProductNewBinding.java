/*
 * Binds the twenty-two named children of the item_product_new layout to final fields, keeping the
 * LinearLayout root private behind getRoot. Both inflate overloads build the tree, attach it only
 * on request, and then delegate to bind. bind searches below the root for each id in a fixed
 * order; the first absent id aborts with a NullPointerException naming it. When all ids are found,
 * bind passes every view to the private constructor, so a created binding always has all fields
 * set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ItemProductNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * addButton and revButton are declared as TextView rather than Button. Because Button extends
   * TextView, bind accepts either class under these ids.
   */
  @NonNull
  public final TextView addButton;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final TextView aproTxt;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView existeciasTV;

  /**
   * Declared as plain View, so its lookup can only fail on absence, never on a class mismatch.
   */
  @NonNull
  public final View existenciaView;

  @NonNull
  public final TextView laboratorioTV;

  @NonNull
  public final ImageView masVendidosImg;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final ImageView ofertaLoteImg;

  @NonNull
  public final ImageView ofertaPrecImg;

  @NonNull
  public final ImageView ofertaVoluImg;

  @NonNull
  public final LinearLayout otherButtons;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final TextView productPriceOfferTV;

  @NonNull
  public final TextView productPriceTV;

  @NonNull
  public final LinearLayout productView;

  @NonNull
  public final ImageView productoImg;

  /**
   * An EditText field; if the layout puts a plain TextView under this id, bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText quantityTV;

  @NonNull
  public final TextView revButton;

  @NonNull
  public final LinearLayout revLayout;

  @NonNull
  public final TextView tituloProducto;

  /**
   * Many parameters share a type (several TextView, ImageView and LinearLayout). A swapped
   * argument in bind would still compile but bind the wrong view, so the argument order there must
   * follow this parameter list exactly.
   */
  private ItemProductNewBinding(@NonNull LinearLayout rootView, @NonNull TextView addButton,
      @NonNull LinearLayout addLayout, @NonNull TextView aproTxt, @NonNull Button deleteButton,
      @NonNull TextView existeciasTV, @NonNull View existenciaView, @NonNull TextView laboratorioTV,
      @NonNull ImageView masVendidosImg, @NonNull Button minusButton, @NonNull ImageView ofertaLoteImg,
      @NonNull ImageView ofertaPrecImg, @NonNull ImageView ofertaVoluImg,
      @NonNull LinearLayout otherButtons, @NonNull Button plusButton,
      @NonNull TextView productPriceOfferTV, @NonNull TextView productPriceTV,
      @NonNull LinearLayout productView, @NonNull ImageView productoImg,
      @NonNull EditText quantityTV, @NonNull TextView revButton, @NonNull LinearLayout revLayout,
      @NonNull TextView tituloProducto) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addLayout = addLayout;
    this.aproTxt = aproTxt;
    this.deleteButton = deleteButton;
    this.existeciasTV = existeciasTV;
    this.existenciaView = existenciaView;
    this.laboratorioTV = laboratorioTV;
    this.masVendidosImg = masVendidosImg;
    this.minusButton = minusButton;
    this.ofertaLoteImg = ofertaLoteImg;
    this.ofertaPrecImg = ofertaPrecImg;
    this.ofertaVoluImg = ofertaVoluImg;
    this.otherButtons = otherButtons;
    this.plusButton = plusButton;
    this.productPriceOfferTV = productPriceOfferTV;
    this.productPriceTV = productPriceTV;
    this.productView = productView;
    this.productoImg = productoImg;
    this.quantityTV = quantityTV;
    this.revButton = revButton;
    this.revLayout = revLayout;
    this.tituloProducto = tituloProducto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching, so the root's
   * XML layout parameters are not applied against any container.
   */
  @NonNull
  public static ItemProductNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs. Attaching is
    // done by hand below instead.
    View root = inflater.inflate(R.layout.item_product_new, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, with both laboratorioTV and quantityTV missing, laboratorioTV is checked
    // seventh and quantityTV nineteenth. The break happens at laboratorioTV, so the error names it
    // and the later lookups never run.
    missingId: {
      id = R.id.addButton;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addLayout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.aproTxt;
      TextView aproTxt = ViewBindings.findChildViewById(rootView, id);
      if (aproTxt == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.existeciasTV;
      TextView existeciasTV = ViewBindings.findChildViewById(rootView, id);
      if (existeciasTV == null) {
        break missingId;
      }

      id = R.id.existenciaView;
      View existenciaView = ViewBindings.findChildViewById(rootView, id);
      if (existenciaView == null) {
        break missingId;
      }

      id = R.id.laboratorioTV;
      TextView laboratorioTV = ViewBindings.findChildViewById(rootView, id);
      if (laboratorioTV == null) {
        break missingId;
      }

      id = R.id.masVendidosImg;
      ImageView masVendidosImg = ViewBindings.findChildViewById(rootView, id);
      if (masVendidosImg == null) {
        break missingId;
      }

      id = R.id.minusButton;
      Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.ofertaLoteImg;
      ImageView ofertaLoteImg = ViewBindings.findChildViewById(rootView, id);
      if (ofertaLoteImg == null) {
        break missingId;
      }

      id = R.id.ofertaPrecImg;
      ImageView ofertaPrecImg = ViewBindings.findChildViewById(rootView, id);
      if (ofertaPrecImg == null) {
        break missingId;
      }

      id = R.id.ofertaVoluImg;
      ImageView ofertaVoluImg = ViewBindings.findChildViewById(rootView, id);
      if (ofertaVoluImg == null) {
        break missingId;
      }

      id = R.id.otherButtons;
      LinearLayout otherButtons = ViewBindings.findChildViewById(rootView, id);
      if (otherButtons == null) {
        break missingId;
      }

      id = R.id.plusButton;
      Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.productPriceOfferTV;
      TextView productPriceOfferTV = ViewBindings.findChildViewById(rootView, id);
      if (productPriceOfferTV == null) {
        break missingId;
      }

      id = R.id.productPriceTV;
      TextView productPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTV == null) {
        break missingId;
      }

      id = R.id.productView;
      LinearLayout productView = ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      id = R.id.productoImg;
      ImageView productoImg = ViewBindings.findChildViewById(rootView, id);
      if (productoImg == null) {
        break missingId;
      }

      id = R.id.quantityTV;
      EditText quantityTV = ViewBindings.findChildViewById(rootView, id);
      if (quantityTV == null) {
        break missingId;
      }

      id = R.id.revButton;
      TextView revButton = ViewBindings.findChildViewById(rootView, id);
      if (revButton == null) {
        break missingId;
      }

      id = R.id.revLayout;
      LinearLayout revLayout = ViewBindings.findChildViewById(rootView, id);
      if (revLayout == null) {
        break missingId;
      }

      id = R.id.tituloProducto;
      TextView tituloProducto = ViewBindings.findChildViewById(rootView, id);
      if (tituloProducto == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast requires rootView to be a
      // LinearLayout, or it throws ClassCastException.
      return new ItemProductNewBinding((LinearLayout) rootView, addButton, addLayout, aproTxt,
          deleteButton, existeciasTV, existenciaView, laboratorioTV, masVendidosImg, minusButton,
          ofertaLoteImg, ofertaPrecImg, ofertaVoluImg, otherButtons, plusButton, productPriceOfferTV,
          productPriceTV, productView, productoImg, quantityTV, revButton, revLayout, tituloProducto);
    }
    // Resolves the failing id to its package:type/entry name for the message. The id comes from
    // the same resources the layout was inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
