/*
 * Binds the activity_offers layout to seven child views held in public final fields: a TextView, a
 * RecyclerView, a SwipeRefreshLayout and four LinearLayouts. inflate builds the tree and delegates
 * to bind. bind searches for each ID beneath the root in turn and constructs the binding only once
 * all seven are found. Callers that already hold the inflated view can call bind directly.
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

public final class ActivityOffersBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot; bind fills it by casting the given view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cantProduOffers;

  @NonNull
  public final LinearLayout filtrarOffers;

  @NonNull
  public final RecyclerView offersRecyclerView;

  @NonNull
  public final LinearLayout ordenarOffers;

  @NonNull
  public final LinearLayout produOffers;

  @NonNull
  public final SwipeRefreshLayout productsOfferSwipeRefresh;

  @NonNull
  public final LinearLayout sinProduOffers;

  /**
   * Private, so instances come only from bind, which guarantees each argument was found; the
   * constructor itself does not check them.
   */
  private ActivityOffersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cantProduOffers, @NonNull LinearLayout filtrarOffers,
      @NonNull RecyclerView offersRecyclerView, @NonNull LinearLayout ordenarOffers,
      @NonNull LinearLayout produOffers,
      @NonNull SwipeRefreshLayout productsOfferSwipeRefresh,
      @NonNull LinearLayout sinProduOffers) {
    this.rootView = rootView;
    this.cantProduOffers = cantProduOffers;
    this.filtrarOffers = filtrarOffers;
    this.offersRecyclerView = offersRecyclerView;
    this.ordenarOffers = ordenarOffers;
    this.produOffers = produOffers;
    this.productsOfferSwipeRefresh = productsOfferSwipeRefresh;
    this.sinProduOffers = sinProduOffers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the layout's root, not the parent; the
    // manual addView below performs the attachment instead.
    View root = inflater.inflate(R.layout.activity_offers, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order, and the first that returns null ends the block. For example, if
      // offersRecyclerView is missing, cantProduOffers and filtrarOffers are found and then id
      // stays R.id.offersRecyclerView for the message.
      id = R.id.cantProduOffers;
      TextView cantProduOffers = ViewBindings.findChildViewById(rootView, id);
      if (cantProduOffers == null) {
        break missingId;
      }

      id = R.id.filtrarOffers;
      LinearLayout filtrarOffers = ViewBindings.findChildViewById(rootView, id);
      if (filtrarOffers == null) {
        break missingId;
      }

      id = R.id.offersRecyclerView;
      RecyclerView offersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offersRecyclerView == null) {
        break missingId;
      }

      id = R.id.ordenarOffers;
      LinearLayout ordenarOffers = ViewBindings.findChildViewById(rootView, id);
      if (ordenarOffers == null) {
        break missingId;
      }

      id = R.id.produOffers;
      LinearLayout produOffers = ViewBindings.findChildViewById(rootView, id);
      if (produOffers == null) {
        break missingId;
      }

      id = R.id.productsOfferSwipeRefresh;
      SwipeRefreshLayout productsOfferSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (productsOfferSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.sinProduOffers;
      LinearLayout sinProduOffers = ViewBindings.findChildViewById(rootView, id);
      if (sinProduOffers == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a tree with a different root type fails with
      // ClassCastException after the seven lookups.
      return new ActivityOffersBinding((LinearLayout) rootView, cantProduOffers, filtrarOffers,
          offersRecyclerView, ordenarOffers, produOffers, productsOfferSwipeRefresh,
          sinProduOffers);
    }
    // The failure is a NullPointerException whose message ends with the full resource name, such
    // as com.garvara:id/offersRecyclerView, so callers catching it must catch
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
