/*
 * Wraps the recover-pass layout, a LinearLayout root holding an EditText and a Button, in an
 * object that exposes those two views as fields. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each child ID in turn and builds the object only when both are found, so a returned binding
 * never holds a null view field.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityRecoverPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText correoInput;

  @NonNull
  public final Button enviarBtn;

  private ActivityRecoverPassBinding(@NonNull LinearLayout rootView,
      @NonNull EditText correoInput, @NonNull Button enviarBtn) {
    this.rootView = rootView;
    this.correoInput = correoInput;
    this.enviarBtn = enviarBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoverPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoverPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout parameters from it. Attaching
    // happens separately below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_recover_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoverPassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view. With both correo_input and enviar_btn absent, the message names correo_input.
    missingId: {
      id = R.id.correo_input;
      EditText correoInput = ViewBindings.findChildViewById(rootView, id);
      if (correoInput == null) {
        break missingId;
      }

      id = R.id.enviar_btn;
      Button enviarBtn = ViewBindings.findChildViewById(rootView, id);
      if (enviarBtn == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityRecoverPassBinding((LinearLayout) rootView, correoInput, enviarBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
