/*
 * Wraps the item_no_catalogados layout, resolving two text views by id under a LinearLayout root.
 * inflate creates the tree, and bind validates it before constructing the instance.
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

public final class ItemNoCatalogadosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codigoTxt;

  @NonNull
  public final TextView nombreTxt;

  private ItemNoCatalogadosBinding(@NonNull LinearLayout rootView, @NonNull TextView codigoTxt,
      @NonNull TextView nombreTxt) {
    this.rootView = rootView;
    this.codigoTxt = codigoTxt;
    this.nombreTxt = nombreTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoCatalogadosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so XML layout parameters are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoCatalogadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root instead of the parent, which bind requires.
    View root = inflater.inflate(R.layout.item_no_catalogados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoCatalogadosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // codigoTxt is looked up before nombreTxt. With codigoTxt present and nombreTxt absent, id
    // ends as R.id.nombreTxt and that name appears in the message.
    missingId: {
      id = R.id.codigoTxt;
      TextView codigoTxt = ViewBindings.findChildViewById(rootView, id);
      if (codigoTxt == null) {
        break missingId;
      }

      id = R.id.nombreTxt;
      TextView nombreTxt = ViewBindings.findChildViewById(rootView, id);
      if (nombreTxt == null) {
        break missingId;
      }

      // Both text views are non-null here, but a root that is not a LinearLayout still throws
      // ClassCastException at this cast.
      return new ItemNoCatalogadosBinding((LinearLayout) rootView, codigoTxt, nombreTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
