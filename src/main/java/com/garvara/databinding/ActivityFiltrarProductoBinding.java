/*
 * Binds the activity_filtrar_producto layout to typed fields for its eleven child views. inflate
 * creates the view tree and hands the root to bind. bind finds each child by ID in a fixed order
 * and throws, naming the ID, at the first one that is absent. Only a complete set reaches the
 * private constructor, so every public field of an instance is non-null.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityFiltrarProductoBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot(). It must be a LinearLayout, because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyFilters;

  @NonNull
  public final ImageView btnLabDesplega;

  @NonNull
  public final ImageView btnLabNoDesp;

  @NonNull
  public final ImageView btnfarDesplega;

  @NonNull
  public final ImageView btnfarNoDesp;

  /**
   * Typed ScrollView, as is laboratorioRecyclerView. The RecyclerView-typed fields are
   * rvLaboratories and rvPharmaceuticalForms.
   */
  @NonNull
  public final ScrollView formFarmaRecyclerView;

  @NonNull
  public final ScrollView laboratorioRecyclerView;

  @NonNull
  public final RecyclerView rvLaboratories;

  @NonNull
  public final RecyclerView rvPharmaceuticalForms;

  @NonNull
  public final TextView tvLaboratory;

  @NonNull
  public final TextView tvPharmaceuticalForm;

  /**
   * Only bind calls this, and only after every argument has been found. The fields are final, so
   * the same widgets stay bound for the life of the instance.
   */
  private ActivityFiltrarProductoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyFilters, @NonNull ImageView btnLabDesplega,
      @NonNull ImageView btnLabNoDesp, @NonNull ImageView btnfarDesplega,
      @NonNull ImageView btnfarNoDesp, @NonNull ScrollView formFarmaRecyclerView,
      @NonNull ScrollView laboratorioRecyclerView, @NonNull RecyclerView rvLaboratories,
      @NonNull RecyclerView rvPharmaceuticalForms, @NonNull TextView tvLaboratory,
      @NonNull TextView tvPharmaceuticalForm) {
    this.rootView = rootView;
    this.btnApplyFilters = btnApplyFilters;
    this.btnLabDesplega = btnLabDesplega;
    this.btnLabNoDesp = btnLabNoDesp;
    this.btnfarDesplega = btnfarDesplega;
    this.btnfarNoDesp = btnfarNoDesp;
    this.formFarmaRecyclerView = formFarmaRecyclerView;
    this.laboratorioRecyclerView = laboratorioRecyclerView;
    this.rvLaboratories = rvLaboratories;
    this.rvPharmaceuticalForms = rvPharmaceuticalForms;
    this.tvLaboratory = tvLaboratory;
    this.tvPharmaceuticalForm = tvPharmaceuticalForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiltrarProductoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is created without container layout
    // parameters and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiltrarProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; passing parent only lets the root's layout parameters
    // match that container. A true attachToParent needs a non-null parent for the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_filtrar_producto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attaching. If a view is missing, the exception comes after the
    // root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFiltrarProductoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id equal to the ID that was not
    // found; the statements after the block report it. A successful run returns from inside the
    // block and never reaches the throw.
    missingId: {
      // The resource name btn_apply_filters differs from the field name btnApplyFilters. Edits to
      // the layout must keep this R.id name.
      id = R.id.btn_apply_filters;
      Button btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btnLabDesplega;
      ImageView btnLabDesplega = ViewBindings.findChildViewById(rootView, id);
      if (btnLabDesplega == null) {
        break missingId;
      }

      id = R.id.btnLabNoDesp;
      ImageView btnLabNoDesp = ViewBindings.findChildViewById(rootView, id);
      if (btnLabNoDesp == null) {
        break missingId;
      }

      id = R.id.btnfarDesplega;
      ImageView btnfarDesplega = ViewBindings.findChildViewById(rootView, id);
      if (btnfarDesplega == null) {
        break missingId;
      }

      id = R.id.btnfarNoDesp;
      ImageView btnfarNoDesp = ViewBindings.findChildViewById(rootView, id);
      if (btnfarNoDesp == null) {
        break missingId;
      }

      // The found view is cast to ScrollView on assignment. If the layout declares a different
      // widget under this ID, the result is a ClassCastException, not the missing-view message.
      id = R.id.formFarmaRecyclerView;
      ScrollView formFarmaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (formFarmaRecyclerView == null) {
        break missingId;
      }

      id = R.id.laboratorioRecyclerView;
      ScrollView laboratorioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (laboratorioRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_laboratories;
      RecyclerView rvLaboratories = ViewBindings.findChildViewById(rootView, id);
      if (rvLaboratories == null) {
        break missingId;
      }

      id = R.id.rv_pharmaceutical_forms;
      RecyclerView rvPharmaceuticalForms = ViewBindings.findChildViewById(rootView, id);
      if (rvPharmaceuticalForms == null) {
        break missingId;
      }

      id = R.id.tvLaboratory;
      TextView tvLaboratory = ViewBindings.findChildViewById(rootView, id);
      if (tvLaboratory == null) {
        break missingId;
      }

      id = R.id.tvPharmaceuticalForm;
      TextView tvPharmaceuticalForm = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmaceuticalForm == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast of rootView fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFiltrarProductoBinding((LinearLayout) rootView, btnApplyFilters,
          btnLabDesplega, btnLabNoDesp, btnfarDesplega, btnfarNoDesp, formFarmaRecyclerView,
          laboratorioRecyclerView, rvLaboratories, rvPharmaceuticalForms, tvLaboratory,
          tvPharmaceuticalForm);
    }
    // Converts the integer ID left by the failed lookup into its resource name, so the
    // NullPointerException message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
