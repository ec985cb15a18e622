/*
 * Binds the activity_productos_lista layout: a LinearLayout root with a Button, two LinearLayout
 * containers, a SwipeRefreshLayout and a RecyclerView, each found by id. inflate passes the new
 * tree to bind. bind resolves the five ids in order and either returns a binding with all of them
 * set or throws, naming the first id it could not find.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityProductosListaBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button finalizarButton;

  /**
   * produListas and sinProduListas are two distinct containers. Nothing in this class shows one
   * when the other is hidden, so the caller must manage their visibility.
   */
  @NonNull
  public final LinearLayout produListas;

  /**
   * Held separately from the RecyclerView. The pull-to-refresh listener and the refreshing
   * indicator are controlled through this field, not through the list.
   */
  @NonNull
  public final SwipeRefreshLayout productsListSwipeRefresh;

  /**
   * No adapter or layout manager is set here, so the caller must attach them before items appear.
   */
  @NonNull
  public final RecyclerView productsProduRecyclerView;

  @NonNull
  public final LinearLayout sinProduListas;

  private ActivityProductosListaBinding(@NonNull LinearLayout rootView,
      @NonNull Button finalizarButton, @NonNull LinearLayout produListas,
      @NonNull SwipeRefreshLayout productsListSwipeRefresh,
      @NonNull RecyclerView productsProduRecyclerView, @NonNull LinearLayout sinProduListas) {
    this.rootView = rootView;
    this.finalizarButton = finalizarButton;
    this.produListas = produListas;
    this.productsListSwipeRefresh = productsListSwipeRefresh;
    this.productsProduRecyclerView = productsProduRecyclerView;
    this.sinProduListas = sinProduListas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductosListaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductosListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. When attachToParent is true the root is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_productos_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductosListaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run finalizarButton, produListas, products_list_swipe_refresh,
    // products_produ_recyclerView, then sinProduListas. The first null skips the rest and leaves
    // id set to the one that failed.
    missingId: {
      id = R.id.finalizarButton;
      Button finalizarButton = ViewBindings.findChildViewById(rootView, id);
      if (finalizarButton == null) {
        break missingId;
      }

      id = R.id.produListas;
      LinearLayout produListas = ViewBindings.findChildViewById(rootView, id);
      if (produListas == null) {
        break missingId;
      }

      id = R.id.products_list_swipe_refresh;
      SwipeRefreshLayout productsListSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (productsListSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.products_produ_recyclerView;
      RecyclerView productsProduRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsProduRecyclerView == null) {
        break missingId;
      }

      id = R.id.sinProduListas;
      LinearLayout sinProduListas = ViewBindings.findChildViewById(rootView, id);
      if (sinProduListas == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast fails if the root is not a
      // LinearLayout.
      return new ActivityProductosListaBinding((LinearLayout) rootView, finalizarButton,
          produListas, productsListSwipeRefresh, productsProduRecyclerView, sinProduListas);
    }
    // Turns the numeric id into its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
