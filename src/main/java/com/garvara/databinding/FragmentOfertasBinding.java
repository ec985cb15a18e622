/*
 * Binds the fragment_ofertas layout's three required LinearLayout children to fields under a
 * LinearLayout root. Callers obtain it through inflate or bind, and binding stops with a named
 * NullPointerException if any of the three ids is absent.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class FragmentOfertasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout descCorrugado;

  @NonNull
  public final LinearLayout descLote;

  @NonNull
  public final LinearLayout descPrecio;

  private FragmentOfertasBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout descCorrugado, @NonNull LinearLayout descLote,
      @NonNull LinearLayout descPrecio) {
    this.rootView = rootView;
    this.descCorrugado = descCorrugado;
    this.descLote = descLote;
    this.descPrecio = descPrecio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root stays detached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentOfertasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ofertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfertasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run descCorrugado, descLote, descPrecio in turn. The first missing one is the one
    // reported.
    missingId: {
      id = R.id.descCorrugado;
      LinearLayout descCorrugado = ViewBindings.findChildViewById(rootView, id);
      if (descCorrugado == null) {
        break missingId;
      }

      id = R.id.descLote;
      LinearLayout descLote = ViewBindings.findChildViewById(rootView, id);
      if (descLote == null) {
        break missingId;
      }

      id = R.id.descPrecio;
      LinearLayout descPrecio = ViewBindings.findChildViewById(rootView, id);
      if (descPrecio == null) {
        break missingId;
      }

      // All three arguments are LinearLayouts, so their order here alone decides which view each
      // field receives.
      return new FragmentOfertasBinding((LinearLayout) rootView, descCorrugado, descLote,
          descPrecio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
