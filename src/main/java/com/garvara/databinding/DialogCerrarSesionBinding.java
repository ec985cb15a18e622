/*
 * Binds the views of the dialog_cerrar_sesion layout, namely two clickable texts, a title text and
 * a LinearLayout, to final public fields. inflate builds the layout from the LayoutInflater and
 * hands the root to bind. bind resolves the four children in order and returns a binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogCerrarSesionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelarCerrarBtn;

  @NonNull
  public final TextView confirmarCerrarBtn;

  @NonNull
  public final LinearLayout ll;

  /**
   * Bound like the others and required: without it bind throws, even though nothing else here uses
   * it.
   */
  @NonNull
  public final TextView titleDialogTxt;

  /**
   * Private constructor; bind is the only caller and passes views it has already null-checked.
   */
  private DialogCerrarSesionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelarCerrarBtn, @NonNull TextView confirmarCerrarBtn,
      @NonNull LinearLayout ll, @NonNull TextView titleDialogTxt) {
    this.rootView = rootView;
    this.cancelarCerrarBtn = cancelarCerrarBtn;
    this.confirmarCerrarBtn = confirmarCerrarBtn;
    this.ll = ll;
    this.titleDialogTxt = titleDialogTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCerrarSesionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCerrarSesionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when parent is given, so the addView below is the single
    // place attachment happens.
    View root = inflater.inflate(R.layout.dialog_cerrar_sesion, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCerrarSesionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // null; the remaining lookups are skipped.
    missingId: {
      id = R.id.cancelarCerrarBtn;
      TextView cancelarCerrarBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelarCerrarBtn == null) {
        break missingId;
      }

      id = R.id.confirmarCerrarBtn;
      TextView confirmarCerrarBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmarCerrarBtn == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.titleDialogTxt;
      TextView titleDialogTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleDialogTxt == null) {
        break missingId;
      }

      // All four children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogCerrarSesionBinding((ConstraintLayout) rootView, cancelarCerrarBtn,
          confirmarCerrarBtn, ll, titleDialogTxt);
    }
    // The name comes from the root's resources, so it is resolved in the same package as the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
