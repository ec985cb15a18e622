/*
 * Binds the nav_order_bar layout to a LinearLayout root with two nested LinearLayouts and two
 * TextViews. The inflate overloads create the view tree and call bind. bind resolves all four
 * children before building the binding, and throws NullPointerException with the first missing id
 * otherwise.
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

@SuppressWarnings("unused")
public final class NavOrderBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final LinearLayout btnFiltrarSub;

  @NonNull public final LinearLayout btnOrdenarSub;

  @NonNull public final TextView cantProduSubCat;

  @NonNull public final TextView textproduc;

  private NavOrderBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnFiltrarSub,
      @NonNull LinearLayout btnOrdenarSub, @NonNull TextView cantProduSubCat,
      @NonNull TextView textproduc) {
    this.rootView = rootView;
    this.btnFiltrarSub = btnFiltrarSub;
    this.btnOrdenarSub = btnOrdenarSub;
    this.cantProduSubCat = cantProduSubCat;
    this.textproduc = textproduc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavOrderBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no parent and no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavOrderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching. When attachToParent is true, the root
    // is added afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_order_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavOrderBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Lookups go btn_filtrarSub, btn_ordenarSub, cantProduSubCat, textproduc. If only textproduc
    // is absent, the first three succeed and the fourth break leaves id equal to R.id.textproduc.
    missingId: {
      id = R.id.btn_filtrarSub;
      // Declared as LinearLayout, so the assignment's cast rejects a child of an unrelated class
      // with ClassCastException.
      LinearLayout btnFiltrarSub = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltrarSub == null) {
        break missingId;
      }

      id = R.id.btn_ordenarSub;
      LinearLayout btnOrdenarSub = ViewBindings.findChildViewById(rootView, id);
      if (btnOrdenarSub == null) {
        break missingId;
      }

      id = R.id.cantProduSubCat;
      TextView cantProduSubCat = ViewBindings.findChildViewById(rootView, id);
      if (cantProduSubCat == null) {
        break missingId;
      }

      id = R.id.textproduc;
      TextView textproduc = ViewBindings.findChildViewById(rootView, id);
      if (textproduc == null) {
        break missingId;
      }

      // The two LinearLayout and two TextView arguments must stay in constructor order, since
      // swapping same-typed ones would still compile.
      return new NavOrderBarBinding((LinearLayout) rootView, btnFiltrarSub, btnOrdenarSub,
          cantProduSubCat, textproduc);
    }
    // The exception is thrown only after a break, with id fixed at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
