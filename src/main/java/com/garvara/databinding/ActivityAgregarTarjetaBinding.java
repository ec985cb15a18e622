/*
 * Binds the activity_agregar_tarjeta layout: a LinearLayout root and twelve required children,
 * made up of text fields, text views, layout containers and a Switch. The inflate overloads
 * inflate the view unattached, attach it by hand when asked, and hand it to bind. bind checks each
 * id in turn and throws on the first absent view. Only a complete set of views reaches the private
 * constructor, which just stores them.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityAgregarTarjetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSaveCard;

  /**
   * Typed as LinearLayout because the field's type follows the view class in the layout, not the
   * field name.
   */
  @NonNull
  public final LinearLayout btnScanCard;

  @NonNull
  public final TextView btnUpdateCard;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etCvc;

  @NonNull
  public final EditText etExpirationMonth;

  @NonNull
  public final EditText etExpirationYear;

  @NonNull
  public final EditText etHolderName;

  @NonNull
  public final TextView lefNavCard;

  @NonNull
  public final LinearLayout remembPass;

  @NonNull
  public final Switch swRemember;

  @NonNull
  public final TextView txtData;

  private ActivityAgregarTarjetaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSaveCard, @NonNull LinearLayout btnScanCard,
      @NonNull TextView btnUpdateCard, @NonNull EditText etCardNumber, @NonNull EditText etCvc,
      @NonNull EditText etExpirationMonth, @NonNull EditText etExpirationYear,
      @NonNull EditText etHolderName, @NonNull TextView lefNavCard,
      @NonNull LinearLayout remembPass, @NonNull Switch swRemember, @NonNull TextView txtData) {
    this.rootView = rootView;
    this.btnSaveCard = btnSaveCard;
    this.btnScanCard = btnScanCard;
    this.btnUpdateCard = btnUpdateCard;
    this.etCardNumber = etCardNumber;
    this.etCvc = etCvc;
    this.etExpirationMonth = etExpirationMonth;
    this.etExpirationYear = etExpirationYear;
    this.etHolderName = etHolderName;
    this.lefNavCard = lefNavCard;
    this.remembPass = remembPass;
    this.swRemember = swRemember;
    this.txtData = txtData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ActivityAgregarTarjetaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgregarTarjetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root itself; passing parent
    // anyway lets that root receive the parent's layout params.
    View root = inflater.inflate(R.layout.activity_agregar_tarjeta, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgregarTarjetaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below with id holding the id that
    // failed; earlier successful lookups are discarded.
    missingId: {
      id = R.id.btnSaveCard;
      TextView btnSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCard == null) {
        break missingId;
      }

      id = R.id.btnScanCard;
      LinearLayout btnScanCard = ViewBindings.findChildViewById(rootView, id);
      if (btnScanCard == null) {
        break missingId;
      }

      id = R.id.btnUpdateCard;
      TextView btnUpdateCard = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateCard == null) {
        break missingId;
      }

      // Snake-case ids such as et_card_number map to camelCase fields such as etCardNumber, so
      // renaming an id in the layout changes both the R constant and the field.
      id = R.id.et_card_number;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_cvc;
      EditText etCvc = ViewBindings.findChildViewById(rootView, id);
      if (etCvc == null) {
        break missingId;
      }

      id = R.id.et_expiration_month;
      EditText etExpirationMonth = ViewBindings.findChildViewById(rootView, id);
      if (etExpirationMonth == null) {
        break missingId;
      }

      id = R.id.et_expiration_year;
      EditText etExpirationYear = ViewBindings.findChildViewById(rootView, id);
      if (etExpirationYear == null) {
        break missingId;
      }

      id = R.id.et_holder_name;
      EditText etHolderName = ViewBindings.findChildViewById(rootView, id);
      if (etHolderName == null) {
        break missingId;
      }

      id = R.id.lefNavCard;
      TextView lefNavCard = ViewBindings.findChildViewById(rootView, id);
      if (lefNavCard == null) {
        break missingId;
      }

      id = R.id.remembPass;
      LinearLayout remembPass = ViewBindings.findChildViewById(rootView, id);
      if (remembPass == null) {
        break missingId;
      }

      id = R.id.swRemember;
      // swRemember is typed as android.widget.Switch, so the layout must use that widget class or
      // a subclass of it for this id.
      Switch swRemember = ViewBindings.findChildViewById(rootView, id);
      if (swRemember == null) {
        break missingId;
      }

      id = R.id.txtData;
      TextView txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      // All twelve children have been found at this point; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityAgregarTarjetaBinding((LinearLayout) rootView, btnSaveCard, btnScanCard,
          btnUpdateCard, etCardNumber, etCvc, etExpirationMonth, etExpirationYear, etHolderName,
          lefNavCard, remembPass, swRemember, txtData);
    }
    // Turns the failed id into its full resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
