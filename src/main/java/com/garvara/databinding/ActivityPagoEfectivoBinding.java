/*
 * Binds the activity_pago_efectivo layout to twelve typed child views: two Buttons, three
 * Switches, six TextViews and one EditText. Both inflate overloads inflate the layout resource and
 * pass the root to bind. bind looks up each child by ID and builds the binding only when every one
 * is present. On the first absent ID it throws a NullPointerException naming it. getRoot returns
 * the top LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityPagoEfectivoBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot; bind casts the supplied view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView compradorTV;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Switch dosmilSwitch;

  @NonNull
  public final TextView envioTV;

  @NonNull
  public final Switch facturaSwitch;

  @NonNull
  public final TextView lefNavT;

  @NonNull
  public final TextView metodoPagoTV;

  @NonNull
  public final TextView montoTotalTV;

  @NonNull
  public final TextView puntoEntregaTV;

  /**
   * Typed EditText, unlike the fields ending in TV above it. findChildViewById's generic result is
   * cast on assignment in bind, so a view of another type under this ID would throw
   * ClassCastException there.
   */
  @NonNull
  public final EditText telefonoTV;

  @NonNull
  public final Switch tiendaSwitch;

  /**
   * Private, so only bind, after all twelve lookups succeed, can create an instance; each field is
   * then fixed for the object's lifetime.
   */
  private ActivityPagoEfectivoBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView compradorTV,
      @NonNull Button confirmButton, @NonNull Switch dosmilSwitch, @NonNull TextView envioTV,
      @NonNull Switch facturaSwitch, @NonNull TextView lefNavT,
      @NonNull TextView metodoPagoTV, @NonNull TextView montoTotalTV,
      @NonNull TextView puntoEntregaTV, @NonNull EditText telefonoTV,
      @NonNull Switch tiendaSwitch) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.compradorTV = compradorTV;
    this.confirmButton = confirmButton;
    this.dosmilSwitch = dosmilSwitch;
    this.envioTV = envioTV;
    this.facturaSwitch = facturaSwitch;
    this.lefNavT = lefNavT;
    this.metodoPagoTV = metodoPagoTV;
    this.montoTotalTV = montoTotalTV;
    this.puntoEntregaTV = puntoEntregaTV;
    this.telefonoTV = telefonoTV;
    this.tiendaSwitch = tiendaSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagoEfectivoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagoEfectivoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false and handled by hand below, so bind always sees the layout's
    // own root even when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_pago_efectivo, parent, false);
    // A null parent with attachToParent true fails here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagoEfectivoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The twelve lookups go in this fixed order and stop at the first miss. If confirmButton and
      // tiendaSwitch were both absent, the first two lookups succeed, and then id stays
      // R.id.confirmButton and only that name is reported.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.compradorTV;
      TextView compradorTV = ViewBindings.findChildViewById(rootView, id);
      if (compradorTV == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dosmilSwitch;
      Switch dosmilSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dosmilSwitch == null) {
        break missingId;
      }

      id = R.id.envioTV;
      TextView envioTV = ViewBindings.findChildViewById(rootView, id);
      if (envioTV == null) {
        break missingId;
      }

      id = R.id.facturaSwitch;
      Switch facturaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (facturaSwitch == null) {
        break missingId;
      }

      id = R.id.lefNavT;
      TextView lefNavT = ViewBindings.findChildViewById(rootView, id);
      if (lefNavT == null) {
        break missingId;
      }

      id = R.id.metodoPagoTV;
      TextView metodoPagoTV = ViewBindings.findChildViewById(rootView, id);
      if (metodoPagoTV == null) {
        break missingId;
      }

      id = R.id.montoTotalTV;
      TextView montoTotalTV = ViewBindings.findChildViewById(rootView, id);
      if (montoTotalTV == null) {
        break missingId;
      }

      id = R.id.puntoEntregaTV;
      TextView puntoEntregaTV = ViewBindings.findChildViewById(rootView, id);
      if (puntoEntregaTV == null) {
        break missingId;
      }

      id = R.id.telefonoTV;
      EditText telefonoTV = ViewBindings.findChildViewById(rootView, id);
      if (telefonoTV == null) {
        break missingId;
      }

      id = R.id.tiendaSwitch;
      Switch tiendaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tiendaSwitch == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type raises ClassCastException once
      // every lookup has passed.
      return new ActivityPagoEfectivoBinding((LinearLayout) rootView, cancelButton, compradorTV,
          confirmButton, dosmilSwitch, envioTV, facturaSwitch, lefNavT, metodoPagoTV, montoTotalTV,
          puntoEntregaTV, telefonoTV, tiendaSwitch);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
