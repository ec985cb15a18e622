/*
 * Wraps the item_lote layout, giving typed access to its LinearLayout root and to the text view
 * with id tv_lote.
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

public final class ItemLoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLote;

  private ItemLoteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLote) {
    this.rootView = rootView;
    this.tvLote = tvLote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. A true attachToParent with a null parent
    // reaches addView and fails.
    View root = inflater.inflate(R.layout.item_lote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id equals R.id.tv_lote, the only id checked, and the message below names it.
    missingId: {
      id = R.id.tv_lote;
      TextView tvLote = ViewBindings.findChildViewById(rootView, id);
      if (tvLote == null) {
        break missingId;
      }

      // The cast happens after the child check, so a root of the wrong type with tv_lote present
      // throws ClassCastException, not NullPointerException.
      return new ItemLoteBinding((LinearLayout) rootView, tvLote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
