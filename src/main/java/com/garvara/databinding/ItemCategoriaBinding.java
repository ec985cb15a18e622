/*
 * Wraps the item_categoria layout, pairing its root with one image child and one text child
 * resolved by id. inflate produces the tree, and bind checks both children before any instance
 * exists.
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

public final class ItemCategoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCategoria;

  @NonNull
  public final TextView txtCategoria;

  private ItemCategoriaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCategoria,
      @NonNull TextView txtCategoria) {
    this.rootView = rootView;
    this.imgCategoria = imgCategoria;
    this.txtCategoria = txtCategoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it shapes layout parameters only. Setting attachToParent to true
    // adds the root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_categoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imgCategoria is checked first, then txtCategoria, so when both are absent only the image's
    // id reaches the exception message.
    missingId: {
      id = R.id.imgCategoria;
      ImageView imgCategoria = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoria == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      return new ItemCategoriaBinding((LinearLayout) rootView, imgCategoria, txtCategoria);
    }
    // For example, with imgCategoria present and txtCategoria absent, id still holds
    // R.id.txtCategoria here, so its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
