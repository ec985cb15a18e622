/*
 * Binds the item_shoppinglist layout to a LinearLayout root and seven typed child views held in
 * final fields. Callers either inflate the layout, which hands the new root to bind, or pass an
 * already inflated root straight to bind. bind resolves every child before it builds the object,
 * so an instance exists only when all seven were found. Otherwise it throws NullPointerException
 * naming the missing id.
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

/**
 * Every field is final and set once by the private constructor, and the only call to that
 * constructor is in bind.
 */
@SuppressWarnings("unused")
public final class ItemShoppinglistBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView cantTxt;

  @NonNull public final ImageView checkNo;

  @NonNull public final ImageView checkSi;

  @NonNull public final RelativeLayout checks;

  @NonNull public final TextView credencialesTxt;

  @NonNull public final TextView nombreTxt;

  @NonNull public final RelativeLayout vacio;

  private ItemShoppinglistBinding(@NonNull LinearLayout rootView, @NonNull TextView cantTxt,
      @NonNull ImageView checkNo, @NonNull ImageView checkSi, @NonNull RelativeLayout checks,
      @NonNull TextView credencialesTxt, @NonNull TextView nombreTxt,
      @NonNull RelativeLayout vacio) {
    this.rootView = rootView;
    this.cantTxt = cantTxt;
    this.checkNo = checkNo;
    this.checkSi = checkSi;
    this.checks = checks;
    this.credencialesTxt = credencialesTxt;
    this.nombreTxt = nombreTxt;
    this.vacio = vacio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppinglistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // addView below does the attaching. This means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shoppinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppinglistBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A break jumps past the return to the throw below, with id still holding the lookup that
    // failed. For example, if cantTxt is found but checkNo is not, id equals R.id.checkNo when the
    // block exits.
    missingId: {
      id = R.id.cantTxt;
      TextView cantTxt = ViewBindings.findChildViewById(rootView, id);
      if (cantTxt == null) {
        break missingId;
      }

      id = R.id.checkNo;
      ImageView checkNo = ViewBindings.findChildViewById(rootView, id);
      if (checkNo == null) {
        break missingId;
      }

      id = R.id.checkSi;
      ImageView checkSi = ViewBindings.findChildViewById(rootView, id);
      if (checkSi == null) {
        break missingId;
      }

      id = R.id.checks;
      RelativeLayout checks = ViewBindings.findChildViewById(rootView, id);
      if (checks == null) {
        break missingId;
      }

      id = R.id.credencialesTxt;
      TextView credencialesTxt = ViewBindings.findChildViewById(rootView, id);
      if (credencialesTxt == null) {
        break missingId;
      }

      id = R.id.nombreTxt;
      TextView nombreTxt = ViewBindings.findChildViewById(rootView, id);
      if (nombreTxt == null) {
        break missingId;
      }

      id = R.id.vacio;
      RelativeLayout vacio = ViewBindings.findChildViewById(rootView, id);
      if (vacio == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every
      // child lookup succeeded.
      return new ItemShoppinglistBinding((LinearLayout) rootView, cantTxt, checkNo, checkSi,
          checks, credencialesTxt, nombreTxt, vacio);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
