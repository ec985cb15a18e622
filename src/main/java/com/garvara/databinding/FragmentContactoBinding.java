/*
 * Binds the fragment_contacto layout's three required LinearLayout children to fields that callers
 * can attach listeners to. A view is produced by inflate or supplied to bind, all three ids are
 * checked, and a missing one stops binding with its name in the error.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class FragmentContactoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emailView;

  @NonNull
  public final LinearLayout firstWhatsApp;

  @NonNull
  public final LinearLayout secondWhatsApp;

  private FragmentContactoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emailView,
      @NonNull LinearLayout firstWhatsApp, @NonNull LinearLayout secondWhatsApp) {
    this.rootView = rootView;
    this.emailView = emailView;
    this.firstWhatsApp = firstWhatsApp;
    this.secondWhatsApp = secondWhatsApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacto, parent, false);
    // This call is made only when attaching is requested; the parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order emailView, firstWhatsApp, secondWhatsApp, and the first null result
    // ends the block.
    missingId: {
      id = R.id.emailView;
      LinearLayout emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.firstWhatsApp;
      LinearLayout firstWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (firstWhatsApp == null) {
        break missingId;
      }

      id = R.id.secondWhatsApp;
      LinearLayout secondWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (secondWhatsApp == null) {
        break missingId;
      }

      // The three children are fixed for the binding's life, since the fields are final and set
      // only here.
      return new FragmentContactoBinding((LinearLayout) rootView, emailView, firstWhatsApp,
          secondWhatsApp);
    }
    // The resource name comes from the root's Resources, so it reflects the same package that
    // defined the ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
