/*
 * Binds dialog_agregado_rapido, a ConstraintLayout root, to an object exposing two TextViews and
 * two EditTexts as fields. Both inflate overloads inflate the layout without attaching, optionally
 * add it to a parent, and hand the root to bind. bind looks up cancelar_ordenar_produ_btn,
 * confirmar_ordenar_produ_btn, edit_cantidad and edit_sku in turn. The first ID not found is
 * reported in a NullPointerException, and otherwise the private constructor builds the object.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogAgregadoRapidoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelarOrdenarProduBtn;

  @NonNull
  public final TextView confirmarOrdenarProduBtn;

  /**
   * editCantidad and editSku are both EditTexts. The constructor and the call in bind must agree
   * on order: cantidad before sku, matching the lookups of edit_cantidad and then edit_sku.
   */
  @NonNull
  public final EditText editCantidad;

  @NonNull
  public final EditText editSku;

  private DialogAgregadoRapidoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelarOrdenarProduBtn, @NonNull TextView confirmarOrdenarProduBtn,
      @NonNull EditText editCantidad, @NonNull EditText editSku) {
    this.rootView = rootView;
    this.cancelarOrdenarProduBtn = cancelarOrdenarProduBtn;
    this.confirmarOrdenarProduBtn = confirmarOrdenarProduBtn;
    this.editCantidad = editCantidad;
    this.editSku = editSku;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgregadoRapidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which is the form to use when the root is placed
    // elsewhere, such as in a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgregadoRapidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_agregado_rapido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgregadoRapidoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id first, so the error path always reports the lookup that failed,
    // never an earlier one that succeeded.
    missingId: {
      id = R.id.cancelar_ordenar_produ_btn;
      TextView cancelarOrdenarProduBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelarOrdenarProduBtn == null) {
        break missingId;
      }

      id = R.id.confirmar_ordenar_produ_btn;
      TextView confirmarOrdenarProduBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmarOrdenarProduBtn == null) {
        break missingId;
      }

      id = R.id.edit_cantidad;
      EditText editCantidad = ViewBindings.findChildViewById(rootView, id);
      if (editCantidad == null) {
        break missingId;
      }

      // Example: if edit_sku is the only missing view, the first three lookups succeed, id holds
      // edit_sku, and the message names edit_sku.
      id = R.id.edit_sku;
      EditText editSku = ViewBindings.findChildViewById(rootView, id);
      if (editSku == null) {
        break missingId;
      }

      // Reached only with all four views found. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new DialogAgregadoRapidoBinding((ConstraintLayout) rootView, cancelarOrdenarProduBtn,
          confirmarOrdenarProduBtn, editCantidad, editSku);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
