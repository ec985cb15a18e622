/*
 * Binds the fragment_pedidos layout's four required CardViews to typed fields under a LinearLayout
 * root. inflate creates the tree and hands it to bind, which resolves the four ids in order and
 * builds the binding only when all are present. If any id is missing, it throws a
 * NullPointerException with that id's name.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class FragmentPedidosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCargaPedido;

  @NonNull
  public final CardView cardEstatus;

  @NonNull
  public final CardView cardHistorico;

  @NonNull
  public final CardView cardLista;

  /**
   * Reachable only from bind, so every CardView passed in has already passed its null check.
   */
  private FragmentPedidosBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCargaPedido, @NonNull CardView cardEstatus,
      @NonNull CardView cardHistorico, @NonNull CardView cardLista) {
    this.rootView = rootView;
    this.cardCargaPedido = cardCargaPedido;
    this.cardEstatus = cardEstatus;
    this.cardHistorico = cardHistorico;
    this.cardLista = cardLista;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's LayoutParams during inflation. Adding the root to it depends
   * solely on attachToParent.
   */
  @NonNull
  public static FragmentPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pedidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPedidosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Four lookups, cardCargaPedido through cardLista. A break at any of them leaves id set to
    // that lookup's id.
    missingId: {
      id = R.id.cardCargaPedido;
      CardView cardCargaPedido = ViewBindings.findChildViewById(rootView, id);
      if (cardCargaPedido == null) {
        break missingId;
      }

      id = R.id.cardEstatus;
      CardView cardEstatus = ViewBindings.findChildViewById(rootView, id);
      if (cardEstatus == null) {
        break missingId;
      }

      id = R.id.cardHistorico;
      CardView cardHistorico = ViewBindings.findChildViewById(rootView, id);
      if (cardHistorico == null) {
        break missingId;
      }

      id = R.id.cardLista;
      CardView cardLista = ViewBindings.findChildViewById(rootView, id);
      if (cardLista == null) {
        break missingId;
      }

      // The cast here throws a ClassCastException if the supplied root is not a LinearLayout, even
      // when all four cards were found.
      return new FragmentPedidosBinding((LinearLayout) rootView, cardCargaPedido, cardEstatus,
          cardHistorico, cardLista);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
