/*
 * Binds the activity_existencias layout to typed references. inflate builds the view tree from
 * that layout and passes its root to bind. bind looks up fifteen descendant views by ID, checks
 * each one in turn, and only then calls the private constructor, which stores them in final
 * fields. Callers then work with the widgets through the public fields and hand getRoot() to
 * whatever hosts the screen. The lookups stop at the first absent ID and throw an exception naming
 * it, so a constructed instance never holds a null view.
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

public final class ActivityExistenciasBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed only through getRoot(). bind casts whatever view it
   * receives to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button carcancelarButton;

  @NonNull
  public final TextView conExisBtn;

  @NonNull
  public final Button ecancelarButton;

  @NonNull
  public final Button ecompraButton;

  @NonNull
  public final LinearLayout fillConExis;

  @NonNull
  public final LinearLayout fillNoCatalogados;

  @NonNull
  public final LinearLayout fillSinExis;

  @NonNull
  public final TextView noCatalogadosBtn;

  @NonNull
  public final RecyclerView noCatalogadosRecyclerView;

  @NonNull
  public final RecyclerView productosExistenciaRecyclerView;

  @NonNull
  public final RecyclerView productosNoExistenciaRecyclerView;

  @NonNull
  public final TextView sinExisBtn;

  @NonNull
  public final LinearLayout sinProduExisten;

  @NonNull
  public final LinearLayout viewNoCatalogados;

  @NonNull
  public final LinearLayout viewTabNoCatalogados;

  private ActivityExistenciasBinding(@NonNull LinearLayout rootView,
      @NonNull Button carcancelarButton, @NonNull TextView conExisBtn,
      @NonNull Button ecancelarButton, @NonNull Button ecompraButton,
      @NonNull LinearLayout fillConExis, @NonNull LinearLayout fillNoCatalogados,
      @NonNull LinearLayout fillSinExis, @NonNull TextView noCatalogadosBtn,
      @NonNull RecyclerView noCatalogadosRecyclerView,
      @NonNull RecyclerView productosExistenciaRecyclerView,
      @NonNull RecyclerView productosNoExistenciaRecyclerView, @NonNull TextView sinExisBtn,
      @NonNull LinearLayout sinProduExisten, @NonNull LinearLayout viewNoCatalogados,
      @NonNull LinearLayout viewTabNoCatalogados) {
    this.rootView = rootView;
    this.carcancelarButton = carcancelarButton;
    this.conExisBtn = conExisBtn;
    this.ecancelarButton = ecancelarButton;
    this.ecompraButton = ecompraButton;
    this.fillConExis = fillConExis;
    this.fillNoCatalogados = fillNoCatalogados;
    this.fillSinExis = fillSinExis;
    this.noCatalogadosBtn = noCatalogadosBtn;
    this.noCatalogadosRecyclerView = noCatalogadosRecyclerView;
    this.productosExistenciaRecyclerView = productosExistenciaRecyclerView;
    this.productosNoExistenciaRecyclerView = productosNoExistenciaRecyclerView;
    this.sinExisBtn = sinExisBtn;
    this.sinProduExisten = sinProduExisten;
    this.viewNoCatalogados = viewNoCatalogados;
    this.viewTabNoCatalogados = viewTabNoCatalogados;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout. It returns the same object that bind
   * received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExistenciasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is attached
    // nowhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExistenciasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so the root's layout
    // parameters can be built from it, and attaching is done by hand just below. If attachToParent
    // is true, parent must be non-null, or the addView call dereferences null.
    View root = inflater.inflate(R.layout.activity_existencias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a failed lookup throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityExistenciasBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up. When a lookup fails, the block is left with id
    // still holding that view's ID, and the code after the block turns it into a name.
    int id;
    // This labeled block works as an early exit: each failed lookup breaks out, skips the return
    // and falls through to the throw. Lookups run in a fixed order and the first miss wins. For
    // example, if both conExisBtn and sinExisBtn were absent, id would be R.id.conExisBtn at the
    // break, and only that name would be reported.
    missingId: {
      id = R.id.carcancelarButton;
      // findChildViewById searches the root's descendants for the ID. Its result is cast to the
      // declared local type, so a view with this ID but a different class fails with
      // ClassCastException rather than the missing-view error.
      Button carcancelarButton = ViewBindings.findChildViewById(rootView, id);
      if (carcancelarButton == null) {
        break missingId;
      }

      id = R.id.conExisBtn;
      TextView conExisBtn = ViewBindings.findChildViewById(rootView, id);
      if (conExisBtn == null) {
        break missingId;
      }

      id = R.id.ecancelarButton;
      Button ecancelarButton = ViewBindings.findChildViewById(rootView, id);
      if (ecancelarButton == null) {
        break missingId;
      }

      id = R.id.ecompraButton;
      Button ecompraButton = ViewBindings.findChildViewById(rootView, id);
      if (ecompraButton == null) {
        break missingId;
      }

      // The resource ID is fill_conExis while the field is fillConExis. Renaming the ID in the
      // layout changes R.id.fill_conExis, not the field name.
      id = R.id.fill_conExis;
      LinearLayout fillConExis = ViewBindings.findChildViewById(rootView, id);
      if (fillConExis == null) {
        break missingId;
      }

      id = R.id.fill_noCatalogados;
      LinearLayout fillNoCatalogados = ViewBindings.findChildViewById(rootView, id);
      if (fillNoCatalogados == null) {
        break missingId;
      }

      id = R.id.fill_sinExis;
      LinearLayout fillSinExis = ViewBindings.findChildViewById(rootView, id);
      if (fillSinExis == null) {
        break missingId;
      }

      id = R.id.noCatalogadosBtn;
      TextView noCatalogadosBtn = ViewBindings.findChildViewById(rootView, id);
      if (noCatalogadosBtn == null) {
        break missingId;
      }

      id = R.id.no_catalogados_recycler_view;
      RecyclerView noCatalogadosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noCatalogadosRecyclerView == null) {
        break missingId;
      }

      id = R.id.productosExistenciaRecyclerView;
      RecyclerView productosExistenciaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productosExistenciaRecyclerView == null) {
        break missingId;
      }

      id = R.id.productosNoExistenciaRecyclerView;
      RecyclerView productosNoExistenciaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productosNoExistenciaRecyclerView == null) {
        break missingId;
      }

      id = R.id.sinExisBtn;
      TextView sinExisBtn = ViewBindings.findChildViewById(rootView, id);
      if (sinExisBtn == null) {
        break missingId;
      }

      id = R.id.sinProduExisten;
      LinearLayout sinProduExisten = ViewBindings.findChildViewById(rootView, id);
      if (sinProduExisten == null) {
        break missingId;
      }

      id = R.id.viewNoCatalogados;
      LinearLayout viewNoCatalogados = ViewBindings.findChildViewById(rootView, id);
      if (viewNoCatalogados == null) {
        break missingId;
      }

      id = R.id.viewTabNoCatalogados;
      LinearLayout viewTabNoCatalogados = ViewBindings.findChildViewById(rootView, id);
      if (viewTabNoCatalogados == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast requires the layout's root
      // element to be a LinearLayout; any other root type throws ClassCastException here.
      return new ActivityExistenciasBinding((LinearLayout) rootView, carcancelarButton, conExisBtn,
          ecancelarButton, ecompraButton, fillConExis, fillNoCatalogados, fillSinExis, noCatalogadosBtn,
          noCatalogadosRecyclerView, productosExistenciaRecyclerView, productosNoExistenciaRecyclerView,
          sinExisBtn, sinProduExisten, viewNoCatalogados, viewTabNoCatalogados);
    }
    // getResourceName turns the failing integer ID into its full resource name, so the message
    // identifies the view by name. The failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
