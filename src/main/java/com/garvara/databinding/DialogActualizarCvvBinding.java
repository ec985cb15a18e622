/*
 * Binds dialog_actualizar_cvv, whose root is a ConstraintLayout, to an object that exposes two
 * TextViews, an EditText and a ListView as fields. Either inflate overload inflates the layout,
 * optionally attaches it, and calls bind. bind looks up cancelar_cvv_dialog, confirmar_cvv_dialog,
 * edit_cvv_dialog and lv_tarjeta in that order and builds the object only when all four exist.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogActualizarCvvBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, and getRoot returns that type, so callers need no cast to use
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancelarCvvDialog and confirmarCvvDialog are both TextViews. The constructor tells them apart
   * only by position, cancelar first, confirmar second.
   */
  @NonNull
  public final TextView cancelarCvvDialog;

  @NonNull
  public final TextView confirmarCvvDialog;

  @NonNull
  public final EditText editCvvDialog;

  /**
   * The binding only holds the reference to the ListView under lv_tarjeta. It sets no adapter or
   * items.
   */
  @NonNull
  public final ListView lvTarjeta;

  private DialogActualizarCvvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelarCvvDialog, @NonNull TextView confirmarCvvDialog,
      @NonNull EditText editCvvDialog, @NonNull ListView lvTarjeta) {
    this.rootView = rootView;
    this.cancelarCvvDialog = cancelarCvvDialog;
    this.confirmarCvvDialog = confirmarCvvDialog;
    this.editCvvDialog = editCvvDialog;
    this.lvTarjeta = lvTarjeta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActualizarCvvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActualizarCvvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The parent, if given, only shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_actualizar_cvv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActualizarCvvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with cancelar_cvv_dialog and confirmar_cvv_dialog present but edit_cvv_dialog
    // absent, lv_tarjeta is never searched and the message names edit_cvv_dialog.
    missingId: {
      id = R.id.cancelar_cvv_dialog;
      TextView cancelarCvvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelarCvvDialog == null) {
        break missingId;
      }

      id = R.id.confirmar_cvv_dialog;
      TextView confirmarCvvDialog = ViewBindings.findChildViewById(rootView, id);
      if (confirmarCvvDialog == null) {
        break missingId;
      }

      id = R.id.edit_cvv_dialog;
      EditText editCvvDialog = ViewBindings.findChildViewById(rootView, id);
      if (editCvvDialog == null) {
        break missingId;
      }

      id = R.id.lv_tarjeta;
      ListView lvTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (lvTarjeta == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children were found. Any other
      // root class throws ClassCastException here.
      return new DialogActualizarCvvBinding((ConstraintLayout) rootView, cancelarCvvDialog,
          confirmarCvvDialog, editCvvDialog, lvTarjeta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
