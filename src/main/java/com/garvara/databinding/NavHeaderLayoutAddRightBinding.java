/*
 * Binds the nav_header_layout_add_right layout, which has a LinearLayout root, one TextView and
 * one nested LinearLayout. inflate builds the view tree and defers to bind, and bind returns a
 * binding only when both children resolve.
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

@SuppressWarnings("unused")
public final class NavHeaderLayoutAddRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView rightNavText;

  @NonNull public final LinearLayout rightNavView;

  private NavHeaderLayoutAddRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rightNavText, @NonNull LinearLayout rightNavView) {
    this.rootView = rootView;
    this.rightNavText = rightNavText;
    this.rightNavView = rightNavView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderLayoutAddRightBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderLayoutAddRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here, because attaching is done separately by
    // addView when the flag is set.
    View root = inflater.inflate(R.layout.nav_header_layout_add_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderLayoutAddRightBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // right_nav_text is checked before right_nav_view. If both are absent, the exception names
    // right_nav_text, because the first break ends the block.
    missingId: {
      id = R.id.right_nav_text;
      TextView rightNavText = ViewBindings.findChildViewById(rootView, id);
      if (rightNavText == null) {
        break missingId;
      }

      id = R.id.right_nav_view;
      LinearLayout rightNavView = ViewBindings.findChildViewById(rootView, id);
      if (rightNavView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails after both lookups succeed.
      return new NavHeaderLayoutAddRightBinding((LinearLayout) rootView, rightNavText, rightNavView);
    }
    // The message carries the full resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
