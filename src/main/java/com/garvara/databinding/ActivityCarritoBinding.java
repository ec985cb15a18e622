/*
 * Binds the views of the activity_carrito layout to typed final fields, so callers reach each
 * child view without looking it up again. Callers get an instance in one of two ways: inflate,
 * which builds the layout, may attach it to a parent, and always finishes by calling bind; or
 * bind, used directly on a root that is already inflated. bind looks up all thirteen child views
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. A binding
 * that is built therefore never holds a null field, and it never changes afterwards.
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

public final class ActivityCarritoBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind only accepts a root that is a LinearLayout, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Once construction succeeds, every public view field is final and non-null, because bind throws
   * before the constructor runs if any lookup fails.
   */
  @NonNull
  public final Button agregarProduButton;

  @NonNull
  public final TextView articulosTV;

  @NonNull
  public final RecyclerView carritoRecyclerView;

  @NonNull
  public final LinearLayout editSucursal;

  @NonNull
  public final TextView eliminarBtn;

  @NonNull
  public final TextView envioTV;

  @NonNull
  public final Button finalizarCompraButton;

  @NonNull
  public final TextView importeTV;

  @NonNull
  public final TextView lefNavT;

  @NonNull
  public final LinearLayout sinProduCarrito;

  /**
   * Typed as a TextView here. bind's typed local enforces that type, so a layout that declares an
   * incompatible widget under this id fails with ClassCastException, not with a null.
   */
  @NonNull
  public final TextView statusButton;

  @NonNull
  public final TextView sucursalTitle;

  @NonNull
  public final TextView totalTV;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCarritoBinding(@NonNull LinearLayout rootView, @NonNull Button agregarProduButton,
      @NonNull TextView articulosTV, @NonNull RecyclerView carritoRecyclerView,
      @NonNull LinearLayout editSucursal, @NonNull TextView eliminarBtn, @NonNull TextView envioTV,
      @NonNull Button finalizarCompraButton, @NonNull TextView importeTV,
      @NonNull TextView lefNavT, @NonNull LinearLayout sinProduCarrito,
      @NonNull TextView statusButton, @NonNull TextView sucursalTitle, @NonNull TextView totalTV) {
    this.rootView = rootView;
    this.agregarProduButton = agregarProduButton;
    this.articulosTV = articulosTV;
    this.carritoRecyclerView = carritoRecyclerView;
    this.editSucursal = editSucursal;
    this.eliminarBtn = eliminarBtn;
    this.envioTV = envioTV;
    this.finalizarCompraButton = finalizarCompraButton;
    this.importeTV = importeTV;
    this.lefNavT = lefNavT;
    this.sinProduCarrito = sinProduCarrito;
    this.statusButton = statusButton;
    this.sucursalTitle = sucursalTitle;
    this.totalTV = totalTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarritoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarritoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. The add happens below, and only when asked for.
    View root = inflater.inflate(R.layout.activity_carrito, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarritoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the missing view's id. The
    // block's only other exit is the return, so reaching the code after it always means a view was
    // absent.
    missingId: {
      id = R.id.agregarProduButton;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches.
      Button agregarProduButton = ViewBindings.findChildViewById(rootView, id);
      if (agregarProduButton == null) {
        break missingId;
      }

      id = R.id.articulosTV;
      TextView articulosTV = ViewBindings.findChildViewById(rootView, id);
      if (articulosTV == null) {
        break missingId;
      }

      id = R.id.carritoRecyclerView;
      RecyclerView carritoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carritoRecyclerView == null) {
        break missingId;
      }

      id = R.id.editSucursal;
      LinearLayout editSucursal = ViewBindings.findChildViewById(rootView, id);
      if (editSucursal == null) {
        break missingId;
      }

      id = R.id.eliminarBtn;
      TextView eliminarBtn = ViewBindings.findChildViewById(rootView, id);
      if (eliminarBtn == null) {
        break missingId;
      }

      id = R.id.envioTV;
      TextView envioTV = ViewBindings.findChildViewById(rootView, id);
      if (envioTV == null) {
        break missingId;
      }

      id = R.id.finalizarCompraButton;
      Button finalizarCompraButton = ViewBindings.findChildViewById(rootView, id);
      if (finalizarCompraButton == null) {
        break missingId;
      }

      id = R.id.importeTV;
      TextView importeTV = ViewBindings.findChildViewById(rootView, id);
      if (importeTV == null) {
        break missingId;
      }

      id = R.id.lefNavT;
      TextView lefNavT = ViewBindings.findChildViewById(rootView, id);
      if (lefNavT == null) {
        break missingId;
      }

      id = R.id.sinProduCarrito;
      LinearLayout sinProduCarrito = ViewBindings.findChildViewById(rootView, id);
      if (sinProduCarrito == null) {
        break missingId;
      }

      id = R.id.statusButton;
      TextView statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.sucursalTitle;
      TextView sucursalTitle = ViewBindings.findChildViewById(rootView, id);
      if (sucursalTitle == null) {
        break missingId;
      }

      id = R.id.totalTV;
      TextView totalTV = ViewBindings.findChildViewById(rootView, id);
      if (totalTV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityCarritoBinding((LinearLayout) rootView, agregarProduButton, articulosTV,
          carritoRecyclerView, editSucursal, eliminarBtn, envioTV, finalizarCompraButton,
          importeTV, lefNavT, sinProduCarrito, statusButton, sucursalTitle, totalTV);
    }
    // getResourceName turns the numeric id into a name of the form package:id/name. For example, a
    // layout lacking only totalTV gives a message ending in id/totalTV, since every earlier lookup
    // passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
