/*
 * Binds the views of the dialog_centros layout: a cancel button, a confirm button and a ListView.
 * Callers get an instance from inflate or bind and then use the public fields directly. bind
 * checks the three ids one after another. It returns only when all three are found and throws on
 * the first that is not.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogCentrosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelCenters;

  @NonNull
  public final Button btnConfirmCenters;

  /**
   * The list is bound without an adapter; it stays empty until one is set on it.
   */
  @NonNull
  public final ListView lvCenters;

  private DialogCentrosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelCenters, @NonNull Button btnConfirmCenters,
      @NonNull ListView lvCenters) {
    this.rootView = rootView;
    this.btnCancelCenters = btnCancelCenters;
    this.btnConfirmCenters = btnConfirmCenters;
    this.lvCenters = lvCenters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCentrosBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCentrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_centros, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCentrosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btnCancelCenters and btnConfirmCenters resolve but lvCenters does not, id equals
    // R.id.lvCenters at the break and the message names it.
    missingId: {
      id = R.id.btnCancelCenters;
      Button btnCancelCenters = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCenters == null) {
        break missingId;
      }

      id = R.id.btnConfirmCenters;
      Button btnConfirmCenters = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCenters == null) {
        break missingId;
      }

      id = R.id.lvCenters;
      ListView lvCenters = ViewBindings.findChildViewById(rootView, id);
      if (lvCenters == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a ConstraintLayout.
      return new DialogCentrosBinding((ConstraintLayout) rootView, btnCancelCenters,
          btnConfirmCenters, lvCenters);
    }
    // getResourceName converts the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
