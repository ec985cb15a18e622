/*
 * Binds the six named children of the item_product_list layout to final fields, keeping the
 * LinearLayout root private behind getRoot. Both inflate overloads create the tree and always
 * finish in bind. bind checks each id in turn and either constructs the binding with every view
 * present or throws, naming the first absent id.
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

public final class ItemProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * checkNoP and checkP are separate required ImageView fields, so bind fails unless both ids are
   * present in the layout at the same time.
   */
  @NonNull
  public final ImageView checkNoP;

  @NonNull
  public final ImageView checkP;

  @NonNull
  public final RelativeLayout checkView;

  @NonNull
  public final TextView productDescTVList;

  @NonNull
  public final TextView productPriceCartTVList;

  @NonNull
  public final ImageView productoImgList;

  private ItemProductListBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkNoP,
      @NonNull ImageView checkP, @NonNull RelativeLayout checkView,
      @NonNull TextView productDescTVList, @NonNull TextView productPriceCartTVList,
      @NonNull ImageView productoImgList) {
    this.rootView = rootView;
    this.checkNoP = checkNoP;
    this.checkP = checkP;
    this.checkView = checkView;
    this.productDescTVList = productDescTVList;
    this.productPriceCartTVList = productPriceCartTVList;
    this.productoImgList = productoImgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root rather than the parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, starting with checkNoP. If checkView and productoImgList were
    // both missing, the message would name checkView.
    missingId: {
      id = R.id.checkNoP;
      ImageView checkNoP = ViewBindings.findChildViewById(rootView, id);
      if (checkNoP == null) {
        break missingId;
      }

      id = R.id.checkP;
      ImageView checkP = ViewBindings.findChildViewById(rootView, id);
      if (checkP == null) {
        break missingId;
      }

      id = R.id.checkView;
      RelativeLayout checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.productDescTVList;
      TextView productDescTVList = ViewBindings.findChildViewById(rootView, id);
      if (productDescTVList == null) {
        break missingId;
      }

      id = R.id.productPriceCartTVList;
      TextView productPriceCartTVList = ViewBindings.findChildViewById(rootView, id);
      if (productPriceCartTVList == null) {
        break missingId;
      }

      id = R.id.productoImgList;
      ImageView productoImgList = ViewBindings.findChildViewById(rootView, id);
      if (productoImgList == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ItemProductListBinding((LinearLayout) rootView, checkNoP, checkP, checkView,
          productDescTVList, productPriceCartTVList, productoImgList);
    }
    // Reached only through a break, when id holds the first id that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
