/*
 * Binds the activity_carga_pedido layout to its LinearLayout root and six required children: two
 * Buttons, a LinearLayout and three TextViews. The inflate overloads inflate the layout
 * unattached, attach it to the parent on request, and pass it to bind. bind checks every id in
 * order and throws on the first missing one, so the constructor only ever receives a full set of
 * non-null views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityCargaPedidoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buscaArchBtn;

  /**
   * descargaLayoutBtn is a LinearLayout, not a Button; its type follows the layout's view class.
   */
  @NonNull
  public final LinearLayout descargaLayoutBtn;

  @NonNull
  public final TextView lefNavT;

  @NonNull
  public final TextView nombreArchivoTxt;

  @NonNull
  public final Button reviExistCargaBtn;

  @NonNull
  public final TextView tituloCargaTxt;

  private ActivityCargaPedidoBinding(@NonNull LinearLayout rootView,
      @NonNull Button buscaArchBtn, @NonNull LinearLayout descargaLayoutBtn,
      @NonNull TextView lefNavT, @NonNull TextView nombreArchivoTxt,
      @NonNull Button reviExistCargaBtn, @NonNull TextView tituloCargaTxt) {
    this.rootView = rootView;
    this.buscaArchBtn = buscaArchBtn;
    this.descargaLayoutBtn = descargaLayoutBtn;
    this.lefNavT = lefNavT;
    this.nombreArchivoTxt = nombreArchivoTxt;
    this.reviExistCargaBtn = reviExistCargaBtn;
    this.tituloCargaTxt = tituloCargaTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityCargaPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCargaPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout's own root; parent still
    // supplies layout params when present.
    View root = inflater.inflate(R.layout.activity_carga_pedido, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCargaPedidoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // For example, if nombreArchivoTxt is missing, the first three lookups succeed and the break
    // leaves id as R.id.nombreArchivoTxt. reviExistCargaBtn and tituloCargaTxt are never looked
    // up, and the error names nombreArchivoTxt.
    missingId: {
      id = R.id.buscaArchBtn;
      Button buscaArchBtn = ViewBindings.findChildViewById(rootView, id);
      if (buscaArchBtn == null) {
        break missingId;
      }

      id = R.id.descargaLayoutBtn;
      LinearLayout descargaLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (descargaLayoutBtn == null) {
        break missingId;
      }

      id = R.id.lefNavT;
      TextView lefNavT = ViewBindings.findChildViewById(rootView, id);
      if (lefNavT == null) {
        break missingId;
      }

      id = R.id.nombreArchivoTxt;
      TextView nombreArchivoTxt = ViewBindings.findChildViewById(rootView, id);
      if (nombreArchivoTxt == null) {
        break missingId;
      }

      id = R.id.reviExistCargaBtn;
      Button reviExistCargaBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviExistCargaBtn == null) {
        break missingId;
      }

      id = R.id.tituloCargaTxt;
      TextView tituloCargaTxt = ViewBindings.findChildViewById(rootView, id);
      if (tituloCargaTxt == null) {
        break missingId;
      }

      // All six views exist here; the cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      return new ActivityCargaPedidoBinding((LinearLayout) rootView, buscaArchBtn,
          descargaLayoutBtn, lefNavT, nombreArchivoTxt, reviExistCargaBtn, tituloCargaTxt);
    }
    // Converts the failed numeric id into its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
