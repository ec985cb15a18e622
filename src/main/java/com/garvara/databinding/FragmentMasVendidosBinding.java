/*
 * Binds the seven required views of the fragment_mas_vendidos layout: a TextView, a RecyclerView,
 * a SwipeRefreshLayout and four LinearLayouts. Inflation and binding follow the shared pattern:
 * inflate builds the tree, bind resolves each id in field order, and construction happens only
 * when all seven are found. A missing view raises a NullPointerException that carries its resource
 * name. The root is always a LinearLayout returned by getRoot.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class FragmentMasVendidosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set only by the constructor, so once bind returns, the
   * reference cannot be swapped for another view.
   */
  @NonNull
  public final TextView cantProduMasVend;

  @NonNull
  public final LinearLayout filtrarMasVend;

  @NonNull
  public final RecyclerView masVendRecyclerView;

  @NonNull
  public final LinearLayout ordenarMasVend;

  @NonNull
  public final LinearLayout produMasVend;

  @NonNull
  public final SwipeRefreshLayout productsMasVendSwipeRefresh;

  @NonNull
  public final LinearLayout sinProduMas;

  private FragmentMasVendidosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cantProduMasVend, @NonNull LinearLayout filtrarMasVend,
      @NonNull RecyclerView masVendRecyclerView, @NonNull LinearLayout ordenarMasVend,
      @NonNull LinearLayout produMasVend, @NonNull SwipeRefreshLayout productsMasVendSwipeRefresh,
      @NonNull LinearLayout sinProduMas) {
    this.rootView = rootView;
    this.cantProduMasVend = cantProduMasVend;
    this.filtrarMasVend = filtrarMasVend;
    this.masVendRecyclerView = masVendRecyclerView;
    this.ordenarMasVend = ordenarMasVend;
    this.produMasVend = produMasVend;
    this.productsMasVendSwipeRefresh = productsMasVendSwipeRefresh;
    this.sinProduMas = sinProduMas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasVendidosBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here means addView is never reached, because attachToParent is fixed to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasVendidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mas_vendidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasVendidosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven sequential checks share the single id variable. Whichever check breaks first decides
    // the id reported below.
    missingId: {
      id = R.id.cantProduMasVend;
      TextView cantProduMasVend = ViewBindings.findChildViewById(rootView, id);
      if (cantProduMasVend == null) {
        break missingId;
      }

      id = R.id.filtrarMasVend;
      LinearLayout filtrarMasVend = ViewBindings.findChildViewById(rootView, id);
      if (filtrarMasVend == null) {
        break missingId;
      }

      id = R.id.masVendRecyclerView;
      RecyclerView masVendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (masVendRecyclerView == null) {
        break missingId;
      }

      id = R.id.ordenarMasVend;
      LinearLayout ordenarMasVend = ViewBindings.findChildViewById(rootView, id);
      if (ordenarMasVend == null) {
        break missingId;
      }

      // Worked case: if the first four views exist but produMasVend does not, id equals
      // R.id.produMasVend when the block breaks. The swipe-refresh and sinProduMas lookups are
      // then skipped.
      id = R.id.produMasVend;
      LinearLayout produMasVend = ViewBindings.findChildViewById(rootView, id);
      if (produMasVend == null) {
        break missingId;
      }

      id = R.id.productsMasVendSwipeRefresh;
      SwipeRefreshLayout productsMasVendSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (productsMasVendSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.sinProduMas;
      LinearLayout sinProduMas = ViewBindings.findChildViewById(rootView, id);
      if (sinProduMas == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two views of the same type here would still compile, so the order matters.
      return new FragmentMasVendidosBinding((LinearLayout) rootView, cantProduMasVend,
          filtrarMasVend, masVendRecyclerView, ordenarMasVend, produMasVend,
          productsMasVendSwipeRefresh, sinProduMas);
    }
    // The id name is resolved only on the failure path, so successful binds never pay for the
    // resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
