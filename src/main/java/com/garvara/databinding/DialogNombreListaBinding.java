/*
 * Binds the views of the dialog_nombre_lista layout, namely two clickable texts and an EditText,
 * to final public fields. inflate creates the layout and hands the root to bind. bind looks the
 * three ids up in order and returns a binding only if all are found. Otherwise it throws a
 * NullPointerException naming the missing one.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogNombreListaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelarNomBtn;

  @NonNull
  public final TextView confirmarNomBtn;

  /**
   * The field keeps the view itself; its text is read at the moment a caller asks, not captured at
   * bind time.
   */
  @NonNull
  public final EditText editNombre;

  /**
   * Called solely by bind, with each view already checked for null.
   */
  private DialogNombreListaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelarNomBtn, @NonNull TextView confirmarNomBtn,
      @NonNull EditText editNombre) {
    this.rootView = rootView;
    this.cancelarNomBtn = cancelarNomBtn;
    this.confirmarNomBtn = confirmarNomBtn;
    this.editNombre = editNombre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNombreListaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNombreListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_nombre_lista, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNombreListaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks out with id still naming that view, so e.g. a missing editNombre is
    // reported by its own resource name.
    missingId: {
      id = R.id.cancelarNomBtn;
      TextView cancelarNomBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelarNomBtn == null) {
        break missingId;
      }

      id = R.id.confirmarNomBtn;
      TextView confirmarNomBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmarNomBtn == null) {
        break missingId;
      }

      id = R.id.editNombre;
      EditText editNombre = ViewBindings.findChildViewById(rootView, id);
      if (editNombre == null) {
        break missingId;
      }

      // Runs after all three lookups succeed; the root must be a ConstraintLayout for the cast.
      return new DialogNombreListaBinding((ConstraintLayout) rootView, cancelarNomBtn,
          confirmarNomBtn, editNombre);
    }
    // The resource name makes the thrown message readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
