/*
 * Binds the activity_neurologia layout to nine typed child views: a TextView, a
 * SwipeRefreshLayout, a RecyclerView and six LinearLayouts. Both inflate overloads create the tree
 * from the layout resource and pass its root to bind. bind resolves every child by ID and
 * constructs the binding. If any ID is absent, bind throws instead of returning a partly filled
 * object. getRoot gives back the LinearLayout at the top of the tree.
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

public final class ActivityNeurologiaBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot; bind casts the supplied view to LinearLayout before
   * storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barraSinFiltro;

  @NonNull
  public final LinearLayout barraconfiltro;

  @NonNull
  public final LinearLayout btnFiltrar;

  @NonNull
  public final LinearLayout btnOrdenar;

  @NonNull
  public final TextView cantProduCat;

  @NonNull
  public final LinearLayout productosBanYCatego;

  /**
   * Found by its own ID like every other view. The SwipeRefreshLayout and productsRecyclerView are
   * bound independently, so bind does not check that one contains the other.
   */
  @NonNull
  public final SwipeRefreshLayout productsNeuroSwipeRefresh;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final LinearLayout sinProduBanYCatego;

  /**
   * Private, so only bind, after every lookup has succeeded, can create an instance; the stored
   * references never change afterwards.
   */
  private ActivityNeurologiaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barraSinFiltro, @NonNull LinearLayout barraconfiltro,
      @NonNull LinearLayout btnFiltrar, @NonNull LinearLayout btnOrdenar,
      @NonNull TextView cantProduCat, @NonNull LinearLayout productosBanYCatego,
      @NonNull SwipeRefreshLayout productsNeuroSwipeRefresh,
      @NonNull RecyclerView productsRecyclerView, @NonNull LinearLayout sinProduBanYCatego) {
    this.rootView = rootView;
    this.barraSinFiltro = barraSinFiltro;
    this.barraconfiltro = barraconfiltro;
    this.btnFiltrar = btnFiltrar;
    this.btnOrdenar = btnOrdenar;
    this.cantProduCat = cantProduCat;
    this.productosBanYCatego = productosBanYCatego;
    this.productsNeuroSwipeRefresh = productsNeuroSwipeRefresh;
    this.productsRecyclerView = productsRecyclerView;
    this.sinProduBanYCatego = sinProduBanYCatego;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeurologiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeurologiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here; attachment is deferred so the
    // returned root is always the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.activity_neurologia, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeurologiaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The nine lookups go in this fixed order and stop at the first failure. If barraconfiltro
      // and cantProduCat were both missing, id would hold R.id.barraconfiltro at the break, and
      // only that name would appear in the message.
      id = R.id.barraSinFiltro;
      // findChildViewById returns null when nothing under the root carries this ID, which sends
      // control to the throw after the block.
      LinearLayout barraSinFiltro = ViewBindings.findChildViewById(rootView, id);
      if (barraSinFiltro == null) {
        break missingId;
      }

      id = R.id.barraconfiltro;
      LinearLayout barraconfiltro = ViewBindings.findChildViewById(rootView, id);
      if (barraconfiltro == null) {
        break missingId;
      }

      id = R.id.btnFiltrar;
      LinearLayout btnFiltrar = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltrar == null) {
        break missingId;
      }

      id = R.id.btnOrdenar;
      LinearLayout btnOrdenar = ViewBindings.findChildViewById(rootView, id);
      if (btnOrdenar == null) {
        break missingId;
      }

      id = R.id.cantProduCat;
      TextView cantProduCat = ViewBindings.findChildViewById(rootView, id);
      if (cantProduCat == null) {
        break missingId;
      }

      id = R.id.productosBanYCatego;
      LinearLayout productosBanYCatego = ViewBindings.findChildViewById(rootView, id);
      if (productosBanYCatego == null) {
        break missingId;
      }

      id = R.id.productsNeuroSwipeRefresh;
      SwipeRefreshLayout productsNeuroSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (productsNeuroSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sinProduBanYCatego;
      LinearLayout sinProduBanYCatego = ViewBindings.findChildViewById(rootView, id);
      if (sinProduBanYCatego == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a LinearLayout; otherwise ClassCastException is
      // raised after all nine lookups pass.
      return new ActivityNeurologiaBinding((LinearLayout) rootView, barraSinFiltro, barraconfiltro,
          btnFiltrar, btnOrdenar, cantProduCat, productosBanYCatego, productsNeuroSwipeRefresh,
          productsRecyclerView, sinProduBanYCatego);
    }
    // getResourceName converts the last attempted ID into a readable package:type/entry name, so
    // the failure names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
