/*
 * Binds activity_subcategories, a LinearLayout root holding two RecyclerViews and a TextView, to
 * an object with those views as public final fields. Either inflate overload inflates without
 * attaching, optionally adds the root to a parent, and calls bind. bind checks the three IDs in
 * order and throws NullPointerException naming the first one that is missing.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivitySubcategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both RecyclerView fields share a type, so the constructor relies on argument order to keep
   * them apart: products_subcatego_recycler_view first, rv_subcategorias second.
   */
  @NonNull
  public final RecyclerView productsSubcategoRecyclerView;

  @NonNull
  public final RecyclerView rvSubcategorias;

  @NonNull
  public final TextView subCategoriaTxt;

  private ActivitySubcategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView productsSubcategoRecyclerView, @NonNull RecyclerView rvSubcategorias,
      @NonNull TextView subCategoriaTxt) {
    this.rootView = rootView;
    this.productsSubcategoRecyclerView = productsSubcategoRecyclerView;
    this.rvSubcategorias = rvSubcategorias;
    this.subCategoriaTxt = subCategoriaTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubcategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubcategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subcategories, parent, false);
    // A non-null parent is required when attachToParent is true. With a null parent, addView
    // throws NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubcategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.products_subcatego_recycler_view;
      RecyclerView productsSubcategoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsSubcategoRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_subcategorias;
      RecyclerView rvSubcategorias = ViewBindings.findChildViewById(rootView, id);
      if (rvSubcategorias == null) {
        break missingId;
      }

      // Example: with both RecyclerViews present but sub_categoria_txt missing, id is left at
      // sub_categoria_txt and the thrown message names it.
      id = R.id.sub_categoria_txt;
      TextView subCategoriaTxt = ViewBindings.findChildViewById(rootView, id);
      if (subCategoriaTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three children were found.
      return new ActivitySubcategoriesBinding((LinearLayout) rootView, productsSubcategoRecyclerView,
          rvSubcategorias, subCategoriaTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
