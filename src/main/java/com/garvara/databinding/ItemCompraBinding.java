/*
 * Wraps the item_compra layout, exposing two LinearLayout children and four text views found by id
 * under its LinearLayout root. inflate creates the tree, optionally adds it to a parent, and
 * passes it to bind. bind is the sole caller of the private constructor and stops with a
 * NullPointerException at the first child it cannot find.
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

public final class ItemCompraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, like flecharoja, so bind's lookup for either id throws
   * ClassCastException if the layout gives that id to a view of another class.
   */
  @NonNull
  public final LinearLayout blank;

  @NonNull
  public final LinearLayout flecharoja;

  @NonNull
  public final TextView textViewCalendar;

  @NonNull
  public final TextView textViewIdOrder;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewProducts;

  private ItemCompraBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blank,
      @NonNull LinearLayout flecharoja, @NonNull TextView textViewCalendar,
      @NonNull TextView textViewIdOrder, @NonNull TextView textViewPrice,
      @NonNull TextView textViewProducts) {
    this.rootView = rootView;
    this.blank = blank;
    this.flecharoja = flecharoja;
    this.textViewCalendar = textViewCalendar;
    this.textViewIdOrder = textViewIdOrder;
    this.textViewPrice = textViewPrice;
    this.textViewProducts = textViewProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below instead of by inflate, so the returned value
    // is the item root. Passing true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.item_compra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in declaration order. For example, if only textViewPrice and
    // textViewProducts were missing, the break happens at textViewPrice and id keeps that value.
    missingId: {
      id = R.id.blank;
      LinearLayout blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.flecharoja;
      LinearLayout flecharoja = ViewBindings.findChildViewById(rootView, id);
      if (flecharoja == null) {
        break missingId;
      }

      id = R.id.textViewCalendar;
      TextView textViewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (textViewCalendar == null) {
        break missingId;
      }

      id = R.id.textViewIdOrder;
      TextView textViewIdOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdOrder == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewProducts;
      TextView textViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (textViewProducts == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above, which is what backs the NonNull
      // annotations on the fields.
      return new ItemCompraBinding((LinearLayout) rootView, blank, flecharoja, textViewCalendar,
          textViewIdOrder, textViewPrice, textViewProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
