/*
 * Binds the views of the dialog_categorias_check layout: two buttons and a RecyclerView. inflate
 * creates the layout and delegates to bind. bind resolves each child by id and returns a binding
 * holding final references to them. If any lookup fails, bind throws a NullPointerException that
 * names the first missing id.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class DialogCategoriasCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelCategorias;

  @NonNull
  public final Button btnConfirmCategorias;

  /**
   * Only the view is bound here; an adapter and layout manager must be set on it elsewhere before
   * it can show rows.
   */
  @NonNull
  public final RecyclerView lvCategoCheck;

  private DialogCategoriasCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelCategorias, @NonNull Button btnConfirmCategorias,
      @NonNull RecyclerView lvCategoCheck) {
    this.rootView = rootView;
    this.btnCancelCategorias = btnCancelCategorias;
    this.btnConfirmCategorias = btnConfirmCategorias;
    this.lvCategoCheck = lvCategoCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoriasCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoriasCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the flag is honoured by the addView call
    // below.
    View root = inflater.inflate(R.layout.dialog_categorias_check, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoriasCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null; id still holds that view's id when
    // the block is left.
    missingId: {
      id = R.id.btnCancelCategorias;
      Button btnCancelCategorias = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCategorias == null) {
        break missingId;
      }

      id = R.id.btnConfirmCategorias;
      Button btnConfirmCategorias = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCategorias == null) {
        break missingId;
      }

      id = R.id.lvCategoCheck;
      RecyclerView lvCategoCheck = ViewBindings.findChildViewById(rootView, id);
      if (lvCategoCheck == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogCategoriasCheckBinding((ConstraintLayout) rootView, btnCancelCategorias,
          btnConfirmCategorias, lvCategoCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a view that is absent from the layout, not for a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
