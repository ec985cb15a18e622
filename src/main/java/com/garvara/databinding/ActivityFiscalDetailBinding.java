/*
 * Binds the activity_fiscal_detail layout's three TextViews, dirTV, razTV and rfcTV, to final
 * fields. inflate creates the views and bind looks up each TextView by ID, throwing with the ID's
 * name at the first one that is missing.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivityFiscalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dirTV;

  @NonNull
  public final TextView razTV;

  @NonNull
  public final TextView rfcTV;

  /**
   * Private; bind calls it only once all three TextViews are found.
   */
  private ActivityFiscalDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView dirTV,
      @NonNull TextView razTV, @NonNull TextView rfcTV) {
    this.rootView = rootView;
    this.dirTV = dirTV;
    this.razTV = razTV;
    this.rfcTV = rfcTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiscalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiscalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fiscal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiscalDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id at the failed lookup's ID for the error below.
    // For example, if razTV is absent, dirTV has already been found and the report names razTV.
    missingId: {
      id = R.id.dirTV;
      TextView dirTV = ViewBindings.findChildViewById(rootView, id);
      if (dirTV == null) {
        break missingId;
      }

      id = R.id.razTV;
      TextView razTV = ViewBindings.findChildViewById(rootView, id);
      if (razTV == null) {
        break missingId;
      }

      id = R.id.rfcTV;
      TextView rfcTV = ViewBindings.findChildViewById(rootView, id);
      if (rfcTV == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new ActivityFiscalDetailBinding((LinearLayout) rootView, dirTV, razTV, rfcTV);
    }
    // Turns the integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
