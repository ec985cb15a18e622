/*
 * Wraps the activity_agregar_sucursal layout so callers get typed references to its root
 * LinearLayout and three required children. Both inflate overloads inflate the layout and pass the
 * view to bind. bind looks up each child, throws if one is absent, and only then calls the private
 * constructor, so every public field of a returned instance is non-null.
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

public final class ActivityAgregarSucursalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final TextView locationStatusTV;

  @NonNull
  public final Button okButton;

  private ActivityAgregarSucursalBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTV,
      @NonNull TextView locationStatusTV, @NonNull Button okButton) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.locationStatusTV = locationStatusTV;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgregarSucursalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgregarSucursalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than
    // parent, which is what bind expects; the parent is still passed so the root gets layout
    // params for that parent type.
    View root = inflater.inflate(R.layout.activity_agregar_sucursal, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgregarSucursalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and reaches the error path with id still
    // set to the failed lookup; checks run in field order, so only the first missing view is
    // named.
    missingId: {
      id = R.id.addressTV;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.locationStatusTV;
      TextView locationStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (locationStatusTV == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAgregarSucursalBinding((LinearLayout) rootView, addressTV,
          locationStatusTV, okButton);
    }
    // getResourceName expands the numeric id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
