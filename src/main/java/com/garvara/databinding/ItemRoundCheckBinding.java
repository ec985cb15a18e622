/*
 * Binds the three named children of the item_round_check layout, keeping the LinearLayout root
 * private behind getRoot. inflate creates the tree, adds it to the parent only when requested, and
 * defers to bind. bind resolves each id in order, builds the binding when all are present, and
 * otherwise throws naming the first absent id.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ItemRoundCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView efectivoSelect;

  @NonNull
  public final ImageView efectivoSelectRad;

  @NonNull
  public final TextView tvFilter;

  private ItemRoundCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView efectivoSelect,
      @NonNull ImageView efectivoSelectRad, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.efectivoSelect = efectivoSelect;
    this.efectivoSelectRad = efectivoSelectRad;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoundCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoundCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root rather than the parent. attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_round_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoundCheckBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run efectivoSelect, efectivoSelectRad, then tvFilter. If the last two were both
    // missing, the message would name efectivoSelectRad.
    missingId: {
      id = R.id.efectivoSelect;
      ImageView efectivoSelect = ViewBindings.findChildViewById(rootView, id);
      if (efectivoSelect == null) {
        break missingId;
      }

      id = R.id.efectivoSelectRad;
      ImageView efectivoSelectRad = ViewBindings.findChildViewById(rootView, id);
      if (efectivoSelectRad == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout, or it throws
      // ClassCastException.
      return new ItemRoundCheckBinding((LinearLayout) rootView, efectivoSelect, efectivoSelectRad,
          tvFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
