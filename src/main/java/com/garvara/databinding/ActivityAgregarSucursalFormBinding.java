/*
 * Binds the activity_agregar_sucursal_form layout to fourteen typed child references plus its
 * LinearLayout root. The inflate overloads inflate the layout without attaching through the
 * inflater, optionally add the view to the parent, and then delegate to bind. bind resolves every
 * child in a fixed order and either builds the instance or throws naming the first id it could not
 * find. No partially bound object is ever returned, so callers can use every field without null
 * checks.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityAgregarSucursalFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText calleET;

  @NonNull
  public final EditText ciudadT;

  @NonNull
  public final EditText coloniaET;

  @NonNull
  public final EditText cpET;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final EditText estadoET;

  @NonNull
  public final EditText exteriorET;

  @NonNull
  public final EditText interiorET;

  @NonNull
  public final TextView lefNavT;

  @NonNull
  public final Button mapButton;

  @NonNull
  public final EditText municipioET;

  @NonNull
  public final EditText nombreET;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout viewDelete;

  private ActivityAgregarSucursalFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText calleET, @NonNull EditText ciudadT, @NonNull EditText coloniaET,
      @NonNull EditText cpET, @NonNull Button deleteBtn, @NonNull EditText estadoET,
      @NonNull EditText exteriorET, @NonNull EditText interiorET, @NonNull TextView lefNavT,
      @NonNull Button mapButton, @NonNull EditText municipioET, @NonNull EditText nombreET,
      @NonNull Button okButton, @NonNull LinearLayout viewDelete) {
    this.rootView = rootView;
    this.calleET = calleET;
    this.ciudadT = ciudadT;
    this.coloniaET = coloniaET;
    this.cpET = cpET;
    this.deleteBtn = deleteBtn;
    this.estadoET = estadoET;
    this.exteriorET = exteriorET;
    this.interiorET = interiorET;
    this.lefNavT = lefNavT;
    this.mapButton = mapButton;
    this.municipioET = municipioET;
    this.nombreET = nombreET;
    this.okButton = okButton;
    this.viewDelete = viewDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override of ViewBinding.getRoot that returns the exact view handed to bind, typed
    // as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAgregarSucursalFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgregarSucursalFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the form's own root, while the parent, if any,
    // still supplies layout params; attaching happens separately just below.
    View root = inflater.inflate(R.layout.activity_agregar_sucursal_form, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgregarSucursalFormBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if coloniaET is absent,
    // calleET and ciudadT resolve, the break leaves id equal to R.id.coloniaET, and the error
    // names coloniaET. The views after it are never checked.
    missingId: {
      id = R.id.calleET;
      EditText calleET = ViewBindings.findChildViewById(rootView, id);
      if (calleET == null) {
        break missingId;
      }

      id = R.id.ciudadT;
      EditText ciudadT = ViewBindings.findChildViewById(rootView, id);
      if (ciudadT == null) {
        break missingId;
      }

      id = R.id.coloniaET;
      EditText coloniaET = ViewBindings.findChildViewById(rootView, id);
      if (coloniaET == null) {
        break missingId;
      }

      id = R.id.cpET;
      EditText cpET = ViewBindings.findChildViewById(rootView, id);
      if (cpET == null) {
        break missingId;
      }

      // The two buttons and the viewDelete container are required in the same way as the text
      // fields; a layout variant that omits any of them fails bind.
      id = R.id.deleteBtn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.estadoET;
      EditText estadoET = ViewBindings.findChildViewById(rootView, id);
      if (estadoET == null) {
        break missingId;
      }

      id = R.id.exteriorET;
      EditText exteriorET = ViewBindings.findChildViewById(rootView, id);
      if (exteriorET == null) {
        break missingId;
      }

      id = R.id.interiorET;
      EditText interiorET = ViewBindings.findChildViewById(rootView, id);
      if (interiorET == null) {
        break missingId;
      }

      id = R.id.lefNavT;
      TextView lefNavT = ViewBindings.findChildViewById(rootView, id);
      if (lefNavT == null) {
        break missingId;
      }

      id = R.id.mapButton;
      Button mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.municipioET;
      EditText municipioET = ViewBindings.findChildViewById(rootView, id);
      if (municipioET == null) {
        break missingId;
      }

      id = R.id.nombreET;
      EditText nombreET = ViewBindings.findChildViewById(rootView, id);
      if (nombreET == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.viewDelete;
      // viewDelete is declared as a LinearLayout, so the layout must give that id a LinearLayout
      // or a subclass of it.
      LinearLayout viewDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewDelete == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityAgregarSucursalFormBinding((LinearLayout) rootView, calleET, ciudadT,
          coloniaET, cpET, deleteBtn, estadoET, exteriorET, interiorET, lefNavT, mapButton,
          municipioET, nombreET, okButton, viewDelete);
    }
    // The id left from the failed step is turned into its resource name so the exception points at
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
