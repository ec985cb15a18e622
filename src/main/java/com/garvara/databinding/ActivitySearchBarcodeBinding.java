/*
 * Binds the search-barcode layout, a LinearLayout root with one TextView under ID lefNav_t, to an
 * object that exposes that TextView. Both inflate overloads inflate the layout without attaching
 * it, optionally add the root to the parent, and then pass the root to bind, which throws if the
 * TextView is absent.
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

public final class ActivitySearchBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lefNavT;

  private ActivitySearchBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lefNavT) {
    this.rootView = rootView;
    this.lefNavT = lefNavT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_barcode, parent, false);
    // The root is added to the parent before bind runs, so if bind then throws, the parent already
    // holds the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBarcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lefNav_t;
      TextView lefNavT = ViewBindings.findChildViewById(rootView, id);
      if (lefNavT == null) {
        break missingId;
      }

      return new ActivitySearchBarcodeBinding((LinearLayout) rootView, lefNavT);
    }
    // Reached only through the break, with id still set to lefNav_t. Its resource name, in
    // package:id/lefNav_t form, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
