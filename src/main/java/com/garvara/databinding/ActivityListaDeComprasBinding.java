/*
 * Binds the activity_lista_de_compras layout to typed, non-null fields so callers avoid repeated
 * view lookups. Either inflate overload builds the tree from the layout resource and passes its
 * root to bind. bind looks up eleven child views by ID and hands them, with the root, to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere. The instance
 * never changes after construction, and getRoot returns the top LinearLayout.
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

public final class ActivityListaDeComprasBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, so callers reach it only through getRoot, and it is
   * typed LinearLayout because bind casts whatever root it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelElimListBtn;

  @NonNull
  public final Button crearListaButton;

  @NonNull
  public final LinearLayout crearView;

  @NonNull
  public final LinearLayout elimListBtns;

  @NonNull
  public final LinearLayout eliminarLista;

  @NonNull
  public final Button eliminarListaButton;

  @NonNull
  public final TextView eliminarTxt;

  @NonNull
  public final RecyclerView listaComprasRecyclerView;

  @NonNull
  public final RecyclerView listaEliminarRecyclerView;

  @NonNull
  public final LinearLayout listasView;

  @NonNull
  public final LinearLayout sinListasView;

  /**
   * Private, so an instance can only come from bind, which has already found every argument; the
   * constructor itself stores the references without checking them.
   */
  private ActivityListaDeComprasBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelElimListBtn, @NonNull Button crearListaButton,
      @NonNull LinearLayout crearView, @NonNull LinearLayout elimListBtns,
      @NonNull LinearLayout eliminarLista, @NonNull Button eliminarListaButton,
      @NonNull TextView eliminarTxt, @NonNull RecyclerView listaComprasRecyclerView,
      @NonNull RecyclerView listaEliminarRecyclerView, @NonNull LinearLayout listasView,
      @NonNull LinearLayout sinListasView) {
    this.rootView = rootView;
    this.cancelElimListBtn = cancelElimListBtn;
    this.crearListaButton = crearListaButton;
    this.crearView = crearView;
    this.elimListBtns = elimListBtns;
    this.eliminarLista = eliminarLista;
    this.eliminarListaButton = eliminarListaButton;
    this.eliminarTxt = eliminarTxt;
    this.listaComprasRecyclerView = listaComprasRecyclerView;
    this.listaEliminarRecyclerView = listaEliminarRecyclerView;
    this.listasView = listasView;
    this.sinListasView = sinListasView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaDeComprasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaDeComprasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false, even when attachToParent is true. The parent still
    // supplies the root's layout parameters. Attaching by hand below means bind receives the
    // layout's own root rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_lista_de_compras, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaDeComprasBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still names the view that was
      // missing. For example, if crearView is absent, the first two lookups succeed and the
      // exception reports crearView's resource name.
      id = R.id.cancelElimListBtn;
      // findChildViewById searches only beneath the root and returns null when no descendant has
      // this ID; the root's own ID is never matched.
      Button cancelElimListBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelElimListBtn == null) {
        break missingId;
      }

      id = R.id.crearListaButton;
      Button crearListaButton = ViewBindings.findChildViewById(rootView, id);
      if (crearListaButton == null) {
        break missingId;
      }

      id = R.id.crearView;
      LinearLayout crearView = ViewBindings.findChildViewById(rootView, id);
      if (crearView == null) {
        break missingId;
      }

      id = R.id.elimListBtns;
      LinearLayout elimListBtns = ViewBindings.findChildViewById(rootView, id);
      if (elimListBtns == null) {
        break missingId;
      }

      id = R.id.eliminarLista;
      LinearLayout eliminarLista = ViewBindings.findChildViewById(rootView, id);
      if (eliminarLista == null) {
        break missingId;
      }

      id = R.id.eliminarListaButton;
      Button eliminarListaButton = ViewBindings.findChildViewById(rootView, id);
      if (eliminarListaButton == null) {
        break missingId;
      }

      id = R.id.eliminarTxt;
      TextView eliminarTxt = ViewBindings.findChildViewById(rootView, id);
      if (eliminarTxt == null) {
        break missingId;
      }

      id = R.id.listaComprasRecyclerView;
      RecyclerView listaComprasRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listaComprasRecyclerView == null) {
        break missingId;
      }

      id = R.id.listaEliminarRecyclerView;
      RecyclerView listaEliminarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listaEliminarRecyclerView == null) {
        break missingId;
      }

      id = R.id.listasView;
      LinearLayout listasView = ViewBindings.findChildViewById(rootView, id);
      if (listasView == null) {
        break missingId;
      }

      id = R.id.sinListasView;
      LinearLayout sinListasView = ViewBindings.findChildViewById(rootView, id);
      if (sinListasView == null) {
        break missingId;
      }

      // The cast assumes the supplied root is a LinearLayout. Any other root type fails here with
      // ClassCastException, but only after all eleven lookups have succeeded.
      return new ActivityListaDeComprasBinding((LinearLayout) rootView, cancelElimListBtn,
          crearListaButton, crearView, elimListBtns, eliminarLista, eliminarListaButton,
          eliminarTxt, listaComprasRecyclerView, listaEliminarRecyclerView, listasView,
          sinListasView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
