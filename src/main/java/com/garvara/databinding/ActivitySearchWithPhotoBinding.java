/*
 * Binds the search-with-photo layout to an object that exposes its LinearLayout root and a single
 * TextView with ID lefNav_t. Either inflate overload inflates activity_search_with_photo,
 * optionally attaches it, and hands the root to bind, which throws NullPointerException if the
 * TextView is not found.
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

public final class ActivitySearchWithPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lefNavT;

  private ActivitySearchWithPhotoBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySearchWithPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchWithPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_with_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchWithPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path below. The block
    // cannot end normally, because its last statement is a return.
    missingId: {
      id = R.id.lefNav_t;
      TextView lefNavT = ViewBindings.findChildViewById(rootView, id);
      if (lefNavT == null) {
        break missingId;
      }

      // The cast runs only after lefNav_t is found. A non-LinearLayout root throws
      // ClassCastException here.
      return new ActivitySearchWithPhotoBinding((LinearLayout) rootView, lefNavT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
