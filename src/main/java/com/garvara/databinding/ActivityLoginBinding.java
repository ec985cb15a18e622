/*
 * Binds the activity_login layout's five child views (two EditTexts, two Buttons and a Switch) to
 * public final fields. inflate builds the tree and defers to bind. bind finds each view by ID
 * under the root and either returns a fully populated instance or throws, naming the first ID it
 * could not find.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; bind fills it by casting the supplied view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final EditText passwordET;

  @NonNull
  public final Button recoverPassButton;

  @NonNull
  public final Switch rememberSwitch;

  @NonNull
  public final EditText usernameET;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLogin,
      @NonNull EditText passwordET, @NonNull Button recoverPassButton,
      @NonNull Switch rememberSwitch, @NonNull EditText usernameET) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.passwordET = passwordET;
    this.recoverPassButton = recoverPassButton;
    this.rememberSwitch = rememberSwitch;
    this.usernameET = usernameET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with a null parent and no attachment, which leaves the
    // caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced false here and done manually afterwards, so bind always receives the
    // layout's own root, even when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order shown. If both passwordET and usernameET were absent, passwordET
      // is checked first and is the one named in the exception.
      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.passwordET;
      EditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.recoverPassButton;
      Button recoverPassButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverPassButton == null) {
        break missingId;
      }

      id = R.id.rememberSwitch;
      Switch rememberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rememberSwitch == null) {
        break missingId;
      }

      id = R.id.usernameET;
      EditText usernameET = ViewBindings.findChildViewById(rootView, id);
      if (usernameET == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, buttonLogin, passwordET,
          recoverPassButton, rememberSwitch, usernameET);
    }
    // Only reached when a lookup returned null, at which point id holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
