/*
 * Binds the activity_preventista layout: a LinearLayout root holding one Button and two EditText
 * views, each looked up by id. inflate builds the view tree and hands it to bind. bind returns a
 * binding only if all three views exist; otherwise it throws, naming the first id it could not
 * find.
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

public final class ActivityPreventistaBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEntrar;

  @NonNull
  public final EditText myBusinessEditTxt;

  @NonNull
  public final EditText noSAPEditTxt;

  /**
   * Private; its only caller is bind, after all three lookups have succeeded.
   */
  private ActivityPreventistaBinding(@NonNull LinearLayout rootView, @NonNull Button btnEntrar,
      @NonNull EditText myBusinessEditTxt, @NonNull EditText noSAPEditTxt) {
    this.rootView = rootView;
    this.btnEntrar = btnEntrar;
    this.myBusinessEditTxt = myBusinessEditTxt;
    this.noSAPEditTxt = noSAPEditTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreventistaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreventistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. When attachToParent is true the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_preventista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreventistaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnEntrar, then myBusinessEditTxt, then noSAPEditTxt. The first null jumps past
    // the return to the exception, with id still holding that view's id.
    missingId: {
      id = R.id.btnEntrar;
      Button btnEntrar = ViewBindings.findChildViewById(rootView, id);
      if (btnEntrar == null) {
        break missingId;
      }

      id = R.id.myBusinessEditTxt;
      EditText myBusinessEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (myBusinessEditTxt == null) {
        break missingId;
      }

      id = R.id.noSAPEditTxt;
      EditText noSAPEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (noSAPEditTxt == null) {
        break missingId;
      }

      return new ActivityPreventistaBinding((LinearLayout) rootView, btnEntrar, myBusinessEditTxt,
          noSAPEditTxt);
    }
    // Turns the numeric id into its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
