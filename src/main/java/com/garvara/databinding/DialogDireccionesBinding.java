/*
 * Binds the views of the dialog_direcciones layout: two clickable texts and a ListView. inflate
 * creates the layout and calls bind. bind looks up the three ids in order and constructs the
 * binding once every view is found. If any view is absent, it throws a NullPointerException
 * carrying that view's resource name.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogDireccionesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelarDirecciones;

  @NonNull
  public final TextView confirmarDirecciones;

  /**
   * Bound without an adapter, so it shows no rows until one is set.
   */
  @NonNull
  public final ListView lvBranchOffices;

  /**
   * Only bind calls this constructor, with every argument already confirmed non-null.
   */
  private DialogDireccionesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelarDirecciones, @NonNull TextView confirmarDirecciones,
      @NonNull ListView lvBranchOffices) {
    this.rootView = rootView;
    this.cancelarDirecciones = cancelarDirecciones;
    this.confirmarDirecciones = confirmarDirecciones;
    this.lvBranchOffices = lvBranchOffices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDireccionesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDireccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent is used here just for the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_direcciones, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when asked to attach but given a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDireccionesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup ends the block with id set to that view, e.g. a missing
    // confirmarDirecciones stops before lvBranchOffices is searched.
    missingId: {
      id = R.id.cancelarDirecciones;
      TextView cancelarDirecciones = ViewBindings.findChildViewById(rootView, id);
      if (cancelarDirecciones == null) {
        break missingId;
      }

      id = R.id.confirmarDirecciones;
      TextView confirmarDirecciones = ViewBindings.findChildViewById(rootView, id);
      if (confirmarDirecciones == null) {
        break missingId;
      }

      id = R.id.lvBranchOffices;
      ListView lvBranchOffices = ViewBindings.findChildViewById(rootView, id);
      if (lvBranchOffices == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout, or the cast throws.
      return new DialogDireccionesBinding((ConstraintLayout) rootView, cancelarDirecciones,
          confirmarDirecciones, lvBranchOffices);
    }
    // Looks up the readable resource name of the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
