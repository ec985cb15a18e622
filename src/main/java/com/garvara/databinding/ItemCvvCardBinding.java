/*
 * Wraps the item_cvv_card layout, binding one text view and one image view by id under a
 * LinearLayout root, with bind as the only path that constructs an instance.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ItemCvvCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNumberDialog;

  @NonNull
  public final ImageView imageBrandDialog;

  private ItemCvvCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cardNumberDialog,
      @NonNull ImageView imageBrandDialog) {
    this.rootView = rootView;
    this.cardNumberDialog = cardNumberDialog;
    this.imageBrandDialog = imageBrandDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCvvCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCvvCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root itself. The parent, if any, only lends its layout
    // parameters, and attaching happens in the addView below.
    View root = inflater.inflate(R.layout.item_cvv_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCvvCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The text view is resolved before the image view, so a tree missing both reports
    // card_number_dialog.
    missingId: {
      id = R.id.card_number_dialog;
      TextView cardNumberDialog = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberDialog == null) {
        break missingId;
      }

      id = R.id.imageBrand_dialog;
      ImageView imageBrandDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageBrandDialog == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view exception when the root is not a
      // LinearLayout.
      return new ItemCvvCardBinding((LinearLayout) rootView, cardNumberDialog, imageBrandDialog);
    }
    // Here id is whichever lookup failed, either card_number_dialog or imageBrand_dialog, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
