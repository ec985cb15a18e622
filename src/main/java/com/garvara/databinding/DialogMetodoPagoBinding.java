/*
 * Binds the views of the dialog_metodo_pago layout: two clickable texts, a RadioGroup and two
 * RadioButtons. inflate builds the layout from a LayoutInflater and passes the root to bind. bind
 * finds each of the five views by id in turn. It builds the binding only when all five exist and
 * otherwise throws, naming the first one missing. Which radio button is checked is not read here;
 * callers query the bound views.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogMetodoPagoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelarOrdenarProduBtn;

  @NonNull
  public final TextView confirmarBtnMet;

  /**
   * The radio buttons are found by id under the root, not through radioBtnGroup, so binding does
   * not depend on where they sit in the tree.
   */
  @NonNull
  public final RadioButton pagoEfectivoRad;

  @NonNull
  public final RadioButton pagoTarjetaRad;

  @NonNull
  public final RadioGroup radioBtnGroup;

  /**
   * Private; reached only from bind after all five views were found.
   */
  private DialogMetodoPagoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelarOrdenarProduBtn, @NonNull TextView confirmarBtnMet,
      @NonNull RadioButton pagoEfectivoRad, @NonNull RadioButton pagoTarjetaRad,
      @NonNull RadioGroup radioBtnGroup) {
    this.rootView = rootView;
    this.cancelarOrdenarProduBtn = cancelarOrdenarProduBtn;
    this.confirmarBtnMet = confirmarBtnMet;
    this.pagoEfectivoRad = pagoEfectivoRad;
    this.pagoTarjetaRad = pagoTarjetaRad;
    this.radioBtnGroup = radioBtnGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMetodoPagoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMetodoPagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the flag is applied by hand just after.
    View root = inflater.inflate(R.layout.dialog_metodo_pago, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMetodoPagoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go cancel, confirm, the two radio buttons, then the group; if pagoTarjetaRad is
    // missing, id holds R.id.pagoTarjetaRad and radioBtnGroup is never looked up.
    missingId: {
      id = R.id.cancelarOrdenarProduBtn;
      TextView cancelarOrdenarProduBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelarOrdenarProduBtn == null) {
        break missingId;
      }

      id = R.id.confirmarBtnMet;
      TextView confirmarBtnMet = ViewBindings.findChildViewById(rootView, id);
      if (confirmarBtnMet == null) {
        break missingId;
      }

      id = R.id.pagoEfectivoRad;
      RadioButton pagoEfectivoRad = ViewBindings.findChildViewById(rootView, id);
      if (pagoEfectivoRad == null) {
        break missingId;
      }

      id = R.id.pagoTarjetaRad;
      RadioButton pagoTarjetaRad = ViewBindings.findChildViewById(rootView, id);
      if (pagoTarjetaRad == null) {
        break missingId;
      }

      id = R.id.radioBtnGroup;
      RadioGroup radioBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is some other view type.
      return new DialogMetodoPagoBinding((ConstraintLayout) rootView, cancelarOrdenarProduBtn,
          confirmarBtnMet, pagoEfectivoRad, pagoTarjetaRad, radioBtnGroup);
    }
    // Converts the id left by the failed lookup into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
