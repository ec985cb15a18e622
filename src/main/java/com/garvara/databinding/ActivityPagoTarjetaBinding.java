/*
 * Wraps the activity_pago_tarjeta layout in an object that holds typed references to its
 * LinearLayout root and to fourteen child views found by id. Both inflate overloads lead into
 * bind. bind looks up each child in a fixed order and builds the instance only when all fourteen
 * are found. Otherwise it throws before any object exists. Callers take the root from getRoot and
 * then read the public final fields, which never change after construction.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityPagoTarjetaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null because bind returns an instance only after every lookup succeeds, so no field in
   * this class can hold null.
   */
  @NonNull
  public final LinearLayout agregarTarjetaBtnActivity;

  @NonNull
  public final Button cancelBtnTar;

  @NonNull
  public final TextView compradorCredito;

  @NonNull
  public final Button confirmBtnTar;

  /**
   * dosmilTarSwitch, facturaTarSwitch and tiendaTarSwitch are independent views. Nothing in this
   * class links their checked states.
   */
  @NonNull
  public final Switch dosmilTarSwitch;

  @NonNull
  public final TextView envioTarjeta;

  @NonNull
  public final Switch facturaTarSwitch;

  @NonNull
  public final TextView lefNavT;

  @NonNull
  public final TextView metodoPagoCredito;

  @NonNull
  public final TextView montoTotalTarjeta;

  @NonNull
  public final TextView puntoEntregaCredito;

  /**
   * Only the view reference is stored. No adapter or layout manager is set here, so the caller
   * must attach them before any items appear.
   */
  @NonNull
  public final RecyclerView rvCardsCheckout;

  /**
   * The binding keeps the view itself, not a snapshot of its text, so read the text at the moment
   * it is needed.
   */
  @NonNull
  public final EditText telefonoCredito;

  @NonNull
  public final Switch tiendaTarSwitch;

  /**
   * Private so that an instance can come only from bind, which has already checked every argument
   * for null.
   */
  private ActivityPagoTarjetaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agregarTarjetaBtnActivity, @NonNull Button cancelBtnTar,
      @NonNull TextView compradorCredito, @NonNull Button confirmBtnTar,
      @NonNull Switch dosmilTarSwitch, @NonNull TextView envioTarjeta,
      @NonNull Switch facturaTarSwitch, @NonNull TextView lefNavT,
      @NonNull TextView metodoPagoCredito, @NonNull TextView montoTotalTarjeta,
      @NonNull TextView puntoEntregaCredito, @NonNull RecyclerView rvCardsCheckout,
      @NonNull EditText telefonoCredito, @NonNull Switch tiendaTarSwitch) {
    this.rootView = rootView;
    this.agregarTarjetaBtnActivity = agregarTarjetaBtnActivity;
    this.cancelBtnTar = cancelBtnTar;
    this.compradorCredito = compradorCredito;
    this.confirmBtnTar = confirmBtnTar;
    this.dosmilTarSwitch = dosmilTarSwitch;
    this.envioTarjeta = envioTarjeta;
    this.facturaTarSwitch = facturaTarSwitch;
    this.lefNavT = lefNavT;
    this.metodoPagoCredito = metodoPagoCredito;
    this.montoTotalTarjeta = montoTotalTarjeta;
    this.puntoEntregaCredito = puntoEntregaCredito;
    this.rvCardsCheckout = rvCardsCheckout;
    this.telefonoCredito = telefonoCredito;
    this.tiendaTarSwitch = tiendaTarSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout for the whole life of the binding. A caller can hand it to
    // Activity.setContentView to show the full tree.
    return rootView;
  }

  @NonNull
  public static ActivityPagoTarjetaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's XML layout parameters are therefore not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagoTarjetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters can be resolved, but attach is always false in
    // this call. Attaching happens by hand below, so bind always receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_pago_tarjeta, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagoTarjetaBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Lookups run in field order, and the first one that returns null breaks out and skips the
    // rest. For example, if cancelBtnTar and lefNavT are both absent, only cancelBtnTar's id is
    // reported.
    missingId: {
      id = R.id.agregar_tarjeta_btn_activity;
      LinearLayout agregarTarjetaBtnActivity = ViewBindings.findChildViewById(rootView, id);
      if (agregarTarjetaBtnActivity == null) {
        break missingId;
      }

      id = R.id.cancelBtnTar;
      Button cancelBtnTar = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnTar == null) {
        break missingId;
      }

      id = R.id.compradorCredito;
      TextView compradorCredito = ViewBindings.findChildViewById(rootView, id);
      if (compradorCredito == null) {
        break missingId;
      }

      id = R.id.confirmBtnTar;
      Button confirmBtnTar = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtnTar == null) {
        break missingId;
      }

      id = R.id.dosmilTarSwitch;
      Switch dosmilTarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dosmilTarSwitch == null) {
        break missingId;
      }

      id = R.id.envioTarjeta;
      TextView envioTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (envioTarjeta == null) {
        break missingId;
      }

      id = R.id.facturaTarSwitch;
      Switch facturaTarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (facturaTarSwitch == null) {
        break missingId;
      }

      id = R.id.lefNavT;
      TextView lefNavT = ViewBindings.findChildViewById(rootView, id);
      if (lefNavT == null) {
        break missingId;
      }

      id = R.id.metodoPagoCredito;
      TextView metodoPagoCredito = ViewBindings.findChildViewById(rootView, id);
      if (metodoPagoCredito == null) {
        break missingId;
      }

      id = R.id.montoTotalTarjeta;
      TextView montoTotalTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (montoTotalTarjeta == null) {
        break missingId;
      }

      id = R.id.puntoEntregaCredito;
      TextView puntoEntregaCredito = ViewBindings.findChildViewById(rootView, id);
      if (puntoEntregaCredito == null) {
        break missingId;
      }

      id = R.id.rv_cards_checkout;
      // If the view under this id is not a RecyclerView, the assignment throws ClassCastException
      // before the null check is reached.
      RecyclerView rvCardsCheckout = ViewBindings.findChildViewById(rootView, id);
      if (rvCardsCheckout == null) {
        break missingId;
      }

      id = R.id.telefonoCredito;
      EditText telefonoCredito = ViewBindings.findChildViewById(rootView, id);
      if (telefonoCredito == null) {
        break missingId;
      }

      id = R.id.tiendaTarSwitch;
      Switch tiendaTarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tiendaTarSwitch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast throws
      // ClassCastException if the view passed in is not a LinearLayout.
      return new ActivityPagoTarjetaBinding((LinearLayout) rootView,
          agregarTarjetaBtnActivity, cancelBtnTar, compradorCredito, confirmBtnTar,
          dosmilTarSwitch, envioTarjeta, facturaTarSwitch, lefNavT, metodoPagoCredito,
          montoTotalTarjeta, puntoEntregaCredito, rvCardsCheckout, telefonoCredito,
          tiendaTarSwitch);
    }
    // Converts the failing numeric id into its full resource name of the form package:id/name, so
    // the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
