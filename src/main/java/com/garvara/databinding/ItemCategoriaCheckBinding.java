/*
 * Wraps the item_categoria_check layout. bind resolves two image views, a RelativeLayout and a
 * text view by id, and only a pass that finds all four builds an instance. The inflate overloads
 * differ only in whether a parent is supplied and whether the root is added to it before binding.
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

public final class ItemCategoriaCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkNoCate;

  @NonNull
  public final ImageView checkSiCate;

  /**
   * Typed as RelativeLayout. If the view carrying this id is some other class, the assignment in
   * bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RelativeLayout checks;

  @NonNull
  public final TextView nombreCategoriaTxt;

  private ItemCategoriaCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkNoCate,
      @NonNull ImageView checkSiCate, @NonNull RelativeLayout checks,
      @NonNull TextView nombreCategoriaTxt) {
    this.rootView = rootView;
    this.checkNoCate = checkNoCate;
    this.checkSiCate = checkSiCate;
    this.checks = checks;
    this.nombreCategoriaTxt = nombreCategoriaTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoriaCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoriaCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's own root rather than the parent, which is what
    // bind must receive. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_categoria_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoriaCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for reporting. check_no_cate is tried first and checks third, so a tree
    // lacking several of these views reports the earliest one in this sequence.
    missingId: {
      id = R.id.check_no_cate;
      ImageView checkNoCate = ViewBindings.findChildViewById(rootView, id);
      if (checkNoCate == null) {
        break missingId;
      }

      id = R.id.check_si_cate;
      ImageView checkSiCate = ViewBindings.findChildViewById(rootView, id);
      if (checkSiCate == null) {
        break missingId;
      }

      id = R.id.checks;
      RelativeLayout checks = ViewBindings.findChildViewById(rootView, id);
      if (checks == null) {
        break missingId;
      }

      id = R.id.nombreCategoriaTxt;
      TextView nombreCategoriaTxt = ViewBindings.findChildViewById(rootView, id);
      if (nombreCategoriaTxt == null) {
        break missingId;
      }

      return new ItemCategoriaCheckBinding((LinearLayout) rootView, checkNoCate, checkSiCate,
          checks, nombreCategoriaTxt);
    }
    // This line is reached only through a break, so id is assigned by then. getResourceName turns
    // it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
