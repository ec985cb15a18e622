/*
 * Binds the sixteen child views of the activity_estatus_pedido_view layout to final fields: eleven
 * ImageViews and five TextViews, held alongside the LinearLayout root. inflate creates the
 * hierarchy, adds it to a parent only when attachToParent is set, and always finishes with bind.
 * bind resolves the ids one after another in field order. At the first lookup that returns null it
 * leaves the block and throws a NullPointerException naming that id, so the constructor only ever
 * receives non-null views. Fields are final and public, so callers read and change the views
 * directly, but cannot replace them.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityEstatusPedidoViewBinding implements ViewBinding {
  /**
   * The layout's root view, returned unchanged by getRoot. bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, not a Button. bind's typed local enforces that, so the layout must declare
   * a TextView or a subclass under this id.
   */
  @NonNull
  public final TextView btnEntend;

  @NonNull
  public final TextView btnEntendTwo;

  /**
   * Each ImageView field is looked up and checked separately, so every one of the eleven image ids
   * must exist in the layout for bind to succeed.
   */
  @NonNull
  public final ImageView imgPedidoCancelado;

  @NonNull
  public final ImageView imgPedidoRecibidoCl;

  @NonNull
  public final ImageView imgPedidoRecibidoGr;

  @NonNull
  public final ImageView imgPedidoSurtidoCl;

  @NonNull
  public final ImageView imgPedidoSurtidoGr;

  @NonNull
  public final ImageView imgPedidoSurtiendoCl;

  @NonNull
  public final ImageView imgPedidoSurtiendoGr;

  @NonNull
  public final ImageView imgProCl;

  @NonNull
  public final ImageView imgProClTwo;

  @NonNull
  public final ImageView imgProGr;

  @NonNull
  public final ImageView imgProGrTwo;

  @NonNull
  public final TextView pedidoGTxt;

  @NonNull
  public final TextView pedidoTwoTxt;

  @NonNull
  public final TextView txtCambiante;

  /**
   * Private, with sixteen view arguments in the same order that bind resolves them. Callers get
   * instances only through bind or inflate.
   */
  private ActivityEstatusPedidoViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEntend, @NonNull TextView btnEntendTwo,
      @NonNull ImageView imgPedidoCancelado, @NonNull ImageView imgPedidoRecibidoCl,
      @NonNull ImageView imgPedidoRecibidoGr, @NonNull ImageView imgPedidoSurtidoCl,
      @NonNull ImageView imgPedidoSurtidoGr, @NonNull ImageView imgPedidoSurtiendoCl,
      @NonNull ImageView imgPedidoSurtiendoGr, @NonNull ImageView imgProCl,
      @NonNull ImageView imgProClTwo, @NonNull ImageView imgProGr, @NonNull ImageView imgProGrTwo,
      @NonNull TextView pedidoGTxt, @NonNull TextView pedidoTwoTxt, @NonNull TextView txtCambiante) {
    this.rootView = rootView;
    this.btnEntend = btnEntend;
    this.btnEntendTwo = btnEntendTwo;
    this.imgPedidoCancelado = imgPedidoCancelado;
    this.imgPedidoRecibidoCl = imgPedidoRecibidoCl;
    this.imgPedidoRecibidoGr = imgPedidoRecibidoGr;
    this.imgPedidoSurtidoCl = imgPedidoSurtidoCl;
    this.imgPedidoSurtidoGr = imgPedidoSurtidoGr;
    this.imgPedidoSurtiendoCl = imgPedidoSurtiendoCl;
    this.imgPedidoSurtiendoGr = imgPedidoSurtiendoGr;
    this.imgProCl = imgProCl;
    this.imgProClTwo = imgProClTwo;
    this.imgProGr = imgProGr;
    this.imgProGrTwo = imgProGrTwo;
    this.pedidoGTxt = pedidoGTxt;
    this.pedidoTwoTxt = pedidoTwoTxt;
    this.txtCambiante = txtCambiante;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEstatusPedidoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstatusPedidoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater derives layout params from it without adding the
    // view. The flag below decides whether the view is attached.
    View root = inflater.inflate(R.layout.activity_estatus_pedido_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEstatusPedidoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, and a failed search breaks out of this block.
    // The code after the block therefore always knows which view was missing, and the return at
    // the end is reached only when all sixteen were found.
    missingId: {
      id = R.id.btnEntend;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // id. That null is what triggers the break.
      TextView btnEntend = ViewBindings.findChildViewById(rootView, id);
      if (btnEntend == null) {
        break missingId;
      }

      id = R.id.btnEntendTwo;
      TextView btnEntendTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendTwo == null) {
        break missingId;
      }

      id = R.id.imgPedidoCancelado;
      ImageView imgPedidoCancelado = ViewBindings.findChildViewById(rootView, id);
      if (imgPedidoCancelado == null) {
        break missingId;
      }

      id = R.id.imgPedidoRecibidoCl;
      ImageView imgPedidoRecibidoCl = ViewBindings.findChildViewById(rootView, id);
      if (imgPedidoRecibidoCl == null) {
        break missingId;
      }

      id = R.id.imgPedidoRecibidoGr;
      ImageView imgPedidoRecibidoGr = ViewBindings.findChildViewById(rootView, id);
      if (imgPedidoRecibidoGr == null) {
        break missingId;
      }

      id = R.id.imgPedidoSurtidoCl;
      ImageView imgPedidoSurtidoCl = ViewBindings.findChildViewById(rootView, id);
      if (imgPedidoSurtidoCl == null) {
        break missingId;
      }

      id = R.id.imgPedidoSurtidoGr;
      ImageView imgPedidoSurtidoGr = ViewBindings.findChildViewById(rootView, id);
      if (imgPedidoSurtidoGr == null) {
        break missingId;
      }

      id = R.id.imgPedidoSurtiendoCl;
      ImageView imgPedidoSurtiendoCl = ViewBindings.findChildViewById(rootView, id);
      if (imgPedidoSurtiendoCl == null) {
        break missingId;
      }

      id = R.id.imgPedidoSurtiendoGr;
      ImageView imgPedidoSurtiendoGr = ViewBindings.findChildViewById(rootView, id);
      if (imgPedidoSurtiendoGr == null) {
        break missingId;
      }

      id = R.id.imgProCl;
      ImageView imgProCl = ViewBindings.findChildViewById(rootView, id);
      if (imgProCl == null) {
        break missingId;
      }

      id = R.id.imgProClTwo;
      ImageView imgProClTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgProClTwo == null) {
        break missingId;
      }

      id = R.id.imgProGr;
      ImageView imgProGr = ViewBindings.findChildViewById(rootView, id);
      if (imgProGr == null) {
        break missingId;
      }

      id = R.id.imgProGrTwo;
      ImageView imgProGrTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgProGrTwo == null) {
        break missingId;
      }

      id = R.id.pedidoGTxt;
      TextView pedidoGTxt = ViewBindings.findChildViewById(rootView, id);
      if (pedidoGTxt == null) {
        break missingId;
      }

      id = R.id.pedidoTwoTxt;
      TextView pedidoTwoTxt = ViewBindings.findChildViewById(rootView, id);
      if (pedidoTwoTxt == null) {
        break missingId;
      }

      // Final lookup. Passing it means all sixteen views exist with compatible types.
      id = R.id.txtCambiante;
      TextView txtCambiante = ViewBindings.findChildViewById(rootView, id);
      if (txtCambiante == null) {
        break missingId;
      }

      // Casting the root means a layout whose top element is not a LinearLayout throws
      // ClassCastException here, even after every child view was found.
      return new ActivityEstatusPedidoViewBinding((LinearLayout) rootView, btnEntend, btnEntendTwo,
          imgPedidoCancelado, imgPedidoRecibidoCl, imgPedidoRecibidoGr, imgPedidoSurtidoCl,
          imgPedidoSurtidoGr, imgPedidoSurtiendoCl, imgPedidoSurtiendoGr, imgProCl, imgProClTwo,
          imgProGr, imgProGrTwo, pedidoGTxt, pedidoTwoTxt, txtCambiante);
    }
    // getResourceName converts the failing id into its package:id/name form. For example, a layout
    // that has every view except txtCambiante yields a message ending in id/txtCambiante.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Any later gaps stay hidden until that one is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
