/*
 * Binds the eight child views of the activity_detalle_compra layout to final fields and keeps the
 * LinearLayout root for getRoot. inflate creates the hierarchy, optionally adds it to a parent,
 * then hands it to bind. bind fetches each view by id in field order and stops at the first
 * missing one, throwing a NullPointerException that names it. Successful construction therefore
 * guarantees all eight references are non-null and fixed for the binding's lifetime.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityDetalleCompraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView productosRecyclerView;

  @NonNull
  public final Button receiptButton;

  @NonNull
  public final Button reorderButton;

  /**
   * Typed as a Button in this binding, while the binding for activity_carrito holds a view of the
   * same name as a TextView. Each binding's type follows its own bind method, so code shared
   * between them cannot assume one type.
   */
  @NonNull
  public final Button statusButton;

  @NonNull
  public final TextView textViewCale;

  @NonNull
  public final TextView textViewIdOr;

  @NonNull
  public final TextView textViewP;

  @NonNull
  public final TextView textViewProdu;

  /**
   * Reachable only through bind, after every argument has been checked for null.
   */
  private ActivityDetalleCompraBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView productosRecyclerView, @NonNull Button receiptButton,
      @NonNull Button reorderButton, @NonNull Button statusButton,
      @NonNull TextView textViewCale, @NonNull TextView textViewIdOr, @NonNull TextView textViewP,
      @NonNull TextView textViewProdu) {
    this.rootView = rootView;
    this.productosRecyclerView = productosRecyclerView;
    this.receiptButton = receiptButton;
    this.reorderButton = reorderButton;
    this.statusButton = statusButton;
    this.textViewCale = textViewCale;
    this.textViewIdOr = textViewIdOr;
    this.textViewP = textViewP;
    this.textViewProdu = textViewProdu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalleCompraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalleCompraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. Adding to the parent is left to the
    // flag check below.
    View root = inflater.inflate(R.layout.activity_detalle_compra, parent, false);
    // parent must not be null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetalleCompraBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the constructor and leaves id pointing at the missing view,
    // which the code after this block reports.
    missingId: {
      id = R.id.productosRecyclerView;
      RecyclerView productosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productosRecyclerView == null) {
        break missingId;
      }

      id = R.id.receiptButton;
      Button receiptButton = ViewBindings.findChildViewById(rootView, id);
      if (receiptButton == null) {
        break missingId;
      }

      id = R.id.reorderButton;
      Button reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      id = R.id.statusButton;
      Button statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.textViewCale;
      TextView textViewCale = ViewBindings.findChildViewById(rootView, id);
      if (textViewCale == null) {
        break missingId;
      }

      id = R.id.textViewIdOr;
      TextView textViewIdOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdOr == null) {
        break missingId;
      }

      id = R.id.textViewP;
      TextView textViewP = ViewBindings.findChildViewById(rootView, id);
      if (textViewP == null) {
        break missingId;
      }

      // Last lookup. Reaching its success path means all eight views were found.
      id = R.id.textViewProdu;
      TextView textViewProdu = ViewBindings.findChildViewById(rootView, id);
      if (textViewProdu == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top element is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view error.
      return new ActivityDetalleCompraBinding((LinearLayout) rootView, productosRecyclerView,
          receiptButton, reorderButton, statusButton, textViewCale, textViewIdOr, textViewP,
          textViewProdu);
    }
    // getResourceName gives a readable package:id/name string for the id that failed. For example,
    // a missing textViewP reports id/textViewP, as long as the five lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
