/*
 * Wraps the item_lotes layout. bind finds a LinearLayout child and a text view by id under the
 * LinearLayout root, and each inflate overload builds the tree and routes it through bind.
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

public final class ItemLotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout distinct from the root. Both it and noLoteItemTxt are searched for under
   * the root, not relative to each other.
   */
  @NonNull
  public final LinearLayout noLoteItem;

  @NonNull
  public final TextView noLoteItemTxt;

  private ItemLotesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noLoteItem,
      @NonNull TextView noLoteItemTxt) {
    this.rootView = rootView;
    this.noLoteItem = noLoteItem;
    this.noLoteItemTxt = noLoteItemTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root because attaching is off. The addView below attaches it when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // no_lote_item is resolved before no_lote_item_txt, so a tree lacking both reports
    // no_lote_item.
    missingId: {
      id = R.id.no_lote_item;
      LinearLayout noLoteItem = ViewBindings.findChildViewById(rootView, id);
      if (noLoteItem == null) {
        break missingId;
      }

      id = R.id.no_lote_item_txt;
      TextView noLoteItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (noLoteItemTxt == null) {
        break missingId;
      }

      return new ItemLotesBinding((LinearLayout) rootView, noLoteItem, noLoteItemTxt);
    }
    // Only reached through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
