/*
 * Binds the six views of the dialog_op_exitosa layout, a Button, four TextViews and a
 * LinearLayout, to final public fields. inflate builds the layout and calls bind on its root. bind
 * resolves the children by id in a fixed order and returns a binding only when all six are
 * present. Otherwise it throws, naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogOpExitosaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so the layout must declare this id on a Button or a subclass for the
   * assignment in bind to hold.
   */
  @NonNull
  public final Button cancelarOrdenarProduBtn;

  @NonNull
  public final TextView cuerpoOp;

  @NonNull
  public final TextView cuerpoOpTwo;

  @NonNull
  public final TextView linkOp;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tituloOp;

  /**
   * Private; bind supplies six views it has already checked are non-null.
   */
  private DialogOpExitosaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelarOrdenarProduBtn, @NonNull TextView cuerpoOp,
      @NonNull TextView cuerpoOpTwo, @NonNull TextView linkOp, @NonNull LinearLayout ll,
      @NonNull TextView tituloOp) {
    this.rootView = rootView;
    this.cancelarOrdenarProduBtn = cancelarOrdenarProduBtn;
    this.cuerpoOp = cuerpoOp;
    this.cuerpoOpTwo = cuerpoOpTwo;
    this.linkOp = linkOp;
    this.ll = ll;
    this.tituloOp = tituloOp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpExitosaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpExitosaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches; attaching, if asked, is done on the next lines.
    View root = inflater.inflate(R.layout.dialog_op_exitosa, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpExitosaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run button, cuerpoOp, cuerpoOpTwo, linkOp, ll, tituloOp; if linkOp is missing, id
    // holds R.id.linkOp at the break and the last two are never searched.
    missingId: {
      id = R.id.cancelarOrdenarProduBtn;
      Button cancelarOrdenarProduBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelarOrdenarProduBtn == null) {
        break missingId;
      }

      id = R.id.cuerpoOp;
      TextView cuerpoOp = ViewBindings.findChildViewById(rootView, id);
      if (cuerpoOp == null) {
        break missingId;
      }

      id = R.id.cuerpoOpTwo;
      TextView cuerpoOpTwo = ViewBindings.findChildViewById(rootView, id);
      if (cuerpoOpTwo == null) {
        break missingId;
      }

      id = R.id.linkOp;
      TextView linkOp = ViewBindings.findChildViewById(rootView, id);
      if (linkOp == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tituloOp;
      TextView tituloOp = ViewBindings.findChildViewById(rootView, id);
      if (tituloOp == null) {
        break missingId;
      }

      // Every child was found; the cast throws ClassCastException unless the root is a
      // ConstraintLayout.
      return new DialogOpExitosaBinding((ConstraintLayout) rootView, cancelarOrdenarProduBtn,
          cuerpoOp, cuerpoOpTwo, linkOp, ll, tituloOp);
    }
    // Resolves the id left by the failed step to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
