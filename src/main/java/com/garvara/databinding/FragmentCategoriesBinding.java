/*
 * Binds the two required views of the fragment_categories layout, a LinearLayout and a ListView,
 * to typed fields. It follows the same inflate-then-bind path as the other bindings and fails fast
 * when either id is missing.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoriasView;

  @NonNull
  public final ListView lvCategorias;

  private FragmentCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoriasView, @NonNull ListView lvCategorias) {
    this.rootView = rootView;
    this.categoriasView = categoriasView;
    this.lvCategorias = lvCategorias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // categoriasView is checked first, so if both views are absent the error names categoriasView.
    missingId: {
      id = R.id.categoriasView;
      LinearLayout categoriasView = ViewBindings.findChildViewById(rootView, id);
      if (categoriasView == null) {
        break missingId;
      }

      id = R.id.lvCategorias;
      ListView lvCategorias = ViewBindings.findChildViewById(rootView, id);
      if (lvCategorias == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. Both lookups have returned non-null by this point.
      return new FragmentCategoriesBinding((LinearLayout) rootView, categoriasView, lvCategorias);
    }
    // id still holds the id whose lookup returned null, because each assignment comes just before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
