/*
 * Wraps the item_card_list_checkout layout. The inflate overloads build the view tree and pass it
 * to bind, which looks up six child views by id and stores them in public final fields, so callers
 * reach them without further lookups. The private constructor is called only from bind, and only
 * after every lookup has returned non-null, so each instance holds six non-null child references
 * plus its root. Instances share no state, and each one refers only to its own view tree.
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

public final class ItemCardListCheckoutBinding implements ViewBinding {
  /**
   * Root of this item's tree. It is typed as LinearLayout only because bind casts the view it
   * receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBrand;

  @NonNull
  public final ImageView rbDisabled;

  @NonNull
  public final ImageView rbEnabled;

  @NonNull
  public final TextView tvCardDate;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvHolderName;

  private ItemCardListCheckoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBrand,
      @NonNull ImageView rbDisabled, @NonNull ImageView rbEnabled, @NonNull TextView tvCardDate,
      @NonNull TextView tvCardNumber, @NonNull TextView tvHolderName) {
    this.rootView = rootView;
    this.icBrand = icBrand;
    this.rbDisabled = rbDisabled;
    this.rbEnabled = rbEnabled;
    this.tvCardDate = tvCardDate;
    this.tvCardNumber = tvCardNumber;
    this.tvHolderName = tvHolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardListCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardListCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout parameters, and attaching is
    // done separately below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_card_list_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so when a child is missing, the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemCardListCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first view
    // that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.ic_brand;
      ImageView icBrand = ViewBindings.findChildViewById(rootView, id);
      if (icBrand == null) {
        break missingId;
      }

      id = R.id.rb_disabled;
      ImageView rbDisabled = ViewBindings.findChildViewById(rootView, id);
      if (rbDisabled == null) {
        break missingId;
      }

      id = R.id.rb_enabled;
      ImageView rbEnabled = ViewBindings.findChildViewById(rootView, id);
      if (rbEnabled == null) {
        break missingId;
      }

      id = R.id.tv_cardDate;
      TextView tvCardDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDate == null) {
        break missingId;
      }

      id = R.id.tv_cardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_holderName;
      TextView tvHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a LinearLayout, even
      // after all six children were found.
      return new ItemCardListCheckoutBinding((LinearLayout) rootView, icBrand, rbDisabled,
          rbEnabled, tvCardDate, tvCardNumber, tvHolderName);
    }
    // Builds the message from the resource name of the id that was missing, for example
    // "com.garvara:id/ic_brand".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
