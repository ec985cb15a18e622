/*
 * Binds the activity_info_surtido layout to sixteen typed fields: one Button, six ImageViews,
 * three LinearLayouts, three ListViews and three TextViews. inflate builds the view tree,
 * optionally adds it to a parent, then passes its root to bind. bind resolves each view by ID in a
 * fixed order and, at the first miss, throws an exception carrying that ID's resource name. Only a
 * full set reaches the private constructor, so callers can use every field without null checks.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityInfoSurtidoBinding implements ViewBinding {
  /**
   * Root returned by getRoot(). bind requires it to be a LinearLayout, because it casts the root
   * to that type before building the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCargar;

  @NonNull
  public final ImageView btnCentDesp;

  @NonNull
  public final ImageView btnCentNoDesp;

  @NonNull
  public final ImageView btnDirDesp;

  @NonNull
  public final ImageView btnDirNoDesp;

  @NonNull
  public final ImageView btnUsuDesplega;

  @NonNull
  public final ImageView btnUsuNoDesp;

  @NonNull
  public final LinearLayout centrosView;

  @NonNull
  public final LinearLayout direccionView;

  /**
   * The three list fields are typed ListView, not RecyclerView, so any code filling them works
   * with ListView adapters.
   */
  @NonNull
  public final ListView lvBranchOffices;

  @NonNull
  public final ListView lvCenters;

  @NonNull
  public final ListView lvRazones;

  @NonNull
  public final LinearLayout razonSocialView;

  @NonNull
  public final TextView tvBranchOffice;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvRazonSocial;

  /**
   * The only constructor, and private: instances come from bind alone, after all sixteen views
   * have been found. Each argument is stored once in a final field.
   */
  private ActivityInfoSurtidoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCargar,
      @NonNull ImageView btnCentDesp, @NonNull ImageView btnCentNoDesp, @NonNull ImageView btnDirDesp,
      @NonNull ImageView btnDirNoDesp, @NonNull ImageView btnUsuDesplega,
      @NonNull ImageView btnUsuNoDesp, @NonNull LinearLayout centrosView,
      @NonNull LinearLayout direccionView, @NonNull ListView lvBranchOffices,
      @NonNull ListView lvCenters, @NonNull ListView lvRazones,
      @NonNull LinearLayout razonSocialView, @NonNull TextView tvBranchOffice,
      @NonNull TextView tvCenter, @NonNull TextView tvRazonSocial) {
    this.rootView = rootView;
    this.btnCargar = btnCargar;
    this.btnCentDesp = btnCentDesp;
    this.btnCentNoDesp = btnCentNoDesp;
    this.btnDirDesp = btnDirDesp;
    this.btnDirNoDesp = btnDirNoDesp;
    this.btnUsuDesplega = btnUsuDesplega;
    this.btnUsuNoDesp = btnUsuNoDesp;
    this.centrosView = centrosView;
    this.direccionView = direccionView;
    this.lvBranchOffices = lvBranchOffices;
    this.lvCenters = lvCenters;
    this.lvRazones = lvRazones;
    this.razonSocialView = razonSocialView;
    this.tvBranchOffice = tvBranchOffice;
    this.tvCenter = tvCenter;
    this.tvRazonSocial = tvRazonSocial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoSurtidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root has no container layout parameters until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoSurtidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing parent here only shapes the
    // root's layout parameters, while the attaching itself happens on the next line when
    // requested; that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_info_surtido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so an exception for a missing view leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInfoSurtidoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit. The first null lookup breaks out with id still naming
    // that view, and the return at the end of the block is skipped. For example, with both
    // lvCenters and tvCenter absent, the break happens at lvCenters and only that ID is reported.
    missingId: {
      // The resource ID is btn_cargar while the field is btnCargar. The R.id name here must match
      // the layout, not the field.
      id = R.id.btn_cargar;
      Button btnCargar = ViewBindings.findChildViewById(rootView, id);
      if (btnCargar == null) {
        break missingId;
      }

      id = R.id.btnCentDesp;
      ImageView btnCentDesp = ViewBindings.findChildViewById(rootView, id);
      if (btnCentDesp == null) {
        break missingId;
      }

      id = R.id.btnCentNoDesp;
      ImageView btnCentNoDesp = ViewBindings.findChildViewById(rootView, id);
      if (btnCentNoDesp == null) {
        break missingId;
      }

      id = R.id.btnDirDesp;
      ImageView btnDirDesp = ViewBindings.findChildViewById(rootView, id);
      if (btnDirDesp == null) {
        break missingId;
      }

      id = R.id.btnDirNoDesp;
      ImageView btnDirNoDesp = ViewBindings.findChildViewById(rootView, id);
      if (btnDirNoDesp == null) {
        break missingId;
      }

      id = R.id.btnUsuDesplega;
      ImageView btnUsuDesplega = ViewBindings.findChildViewById(rootView, id);
      if (btnUsuDesplega == null) {
        break missingId;
      }

      id = R.id.btnUsuNoDesp;
      ImageView btnUsuNoDesp = ViewBindings.findChildViewById(rootView, id);
      if (btnUsuNoDesp == null) {
        break missingId;
      }

      id = R.id.centrosView;
      LinearLayout centrosView = ViewBindings.findChildViewById(rootView, id);
      if (centrosView == null) {
        break missingId;
      }

      id = R.id.direccionView;
      LinearLayout direccionView = ViewBindings.findChildViewById(rootView, id);
      if (direccionView == null) {
        break missingId;
      }

      id = R.id.lvBranchOffices;
      // The result of findChildViewById is cast to ListView on assignment. A view of another class
      // under this ID causes a ClassCastException rather than the missing-view message.
      ListView lvBranchOffices = ViewBindings.findChildViewById(rootView, id);
      if (lvBranchOffices == null) {
        break missingId;
      }

      id = R.id.lvCenters;
      ListView lvCenters = ViewBindings.findChildViewById(rootView, id);
      if (lvCenters == null) {
        break missingId;
      }

      id = R.id.lvRazones;
      ListView lvRazones = ViewBindings.findChildViewById(rootView, id);
      if (lvRazones == null) {
        break missingId;
      }

      id = R.id.razonSocialView;
      LinearLayout razonSocialView = ViewBindings.findChildViewById(rootView, id);
      if (razonSocialView == null) {
        break missingId;
      }

      id = R.id.tvBranchOffice;
      TextView tvBranchOffice = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchOffice == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tvRazonSocial;
      TextView tvRazonSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvRazonSocial == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast requires the root of
      // activity_info_surtido to be a LinearLayout.
      return new ActivityInfoSurtidoBinding((LinearLayout) rootView, btnCargar, btnCentDesp,
          btnCentNoDesp, btnDirDesp, btnDirNoDesp, btnUsuDesplega, btnUsuNoDesp, centrosView,
          direccionView, lvBranchOffices, lvCenters, lvRazones, razonSocialView, tvBranchOffice,
          tvCenter, tvRazonSocial);
    }
    // The ID left behind by the failed lookup is converted to its resource name, so the thrown
    // NullPointerException identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
