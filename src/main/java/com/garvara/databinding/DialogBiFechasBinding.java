/*
 * Binds the views of the dialog_bi_fechas layout to typed public fields, so callers reach the two
 * action texts, the radio group and its four buttons without their own lookups. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up the seven required
 * children by id in a fixed order and constructs the binding only when every one is present.
 * Otherwise it throws, naming the first id it could not find. The fields are final, so they keep
 * the views found at bind time.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogBiFechasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelarFechaBIBtn;

  @NonNull
  public final TextView confirmarFechBIBtn;

  @NonNull
  public final RadioButton mesRBtn;

  @NonNull
  public final RadioButton otroRBtn;

  @NonNull
  public final RadioGroup radioBtnGroupBI;

  @NonNull
  public final RadioButton semanaRBtn;

  @NonNull
  public final RadioButton tresMesesRBtn;

  /**
   * Private so instances come only from bind, which has already checked that no argument is null.
   */
  private DialogBiFechasBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelarFechaBIBtn, @NonNull TextView confirmarFechBIBtn,
      @NonNull RadioButton mesRBtn, @NonNull RadioButton otroRBtn,
      @NonNull RadioGroup radioBtnGroupBI, @NonNull RadioButton semanaRBtn,
      @NonNull RadioButton tresMesesRBtn) {
    this.rootView = rootView;
    this.cancelarFechaBIBtn = cancelarFechaBIBtn;
    this.confirmarFechBIBtn = confirmarFechBIBtn;
    this.mesRBtn = mesRBtn;
    this.otroRBtn = otroRBtn;
    this.radioBtnGroupBI = radioBtnGroupBI;
    this.semanaRBtn = semanaRBtn;
    this.tresMesesRBtn = tresMesesRBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiFechasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBiFechasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches; a non-null parent still supplies layout
    // params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_bi_fechas, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBiFechasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view; if
    // cancelarFechaBIBtn is found but confirmarFechBIBtn is not, the message names
    // confirmarFechBIBtn and the later five ids are never checked.
    missingId: {
      id = R.id.cancelarFechaBIBtn;
      TextView cancelarFechaBIBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelarFechaBIBtn == null) {
        break missingId;
      }

      id = R.id.confirmarFechBIBtn;
      TextView confirmarFechBIBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmarFechBIBtn == null) {
        break missingId;
      }

      id = R.id.mesRBtn;
      RadioButton mesRBtn = ViewBindings.findChildViewById(rootView, id);
      if (mesRBtn == null) {
        break missingId;
      }

      id = R.id.otroRBtn;
      RadioButton otroRBtn = ViewBindings.findChildViewById(rootView, id);
      if (otroRBtn == null) {
        break missingId;
      }

      id = R.id.radioBtnGroupBI;
      RadioGroup radioBtnGroupBI = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnGroupBI == null) {
        break missingId;
      }

      id = R.id.semanaRBtn;
      RadioButton semanaRBtn = ViewBindings.findChildViewById(rootView, id);
      if (semanaRBtn == null) {
        break missingId;
      }

      id = R.id.tresMesesRBtn;
      RadioButton tresMesesRBtn = ViewBindings.findChildViewById(rootView, id);
      if (tresMesesRBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout, even
      // after all seven children were found.
      return new DialogBiFechasBinding((ConstraintLayout) rootView, cancelarFechaBIBtn,
          confirmarFechBIBtn, mesRBtn, otroRBtn, radioBtnGroupBI, semanaRBtn, tresMesesRBtn);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
