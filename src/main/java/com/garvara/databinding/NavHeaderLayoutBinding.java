/*
 * Binds the nav_header_layout layout to a LinearLayout root and four children: an image, a title
 * text and two RelativeLayouts. The inflate overloads create the tree and pass the root to bind.
 * bind looks up the children in a fixed order and either returns a complete binding or throws
 * NullPointerException for the first absent id.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

@SuppressWarnings("unused")
public final class NavHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ImageView leftNavImage;

  @NonNull public final RelativeLayout leftNavView;

  @NonNull public final TextView navHeaderTitle;

  @NonNull public final RelativeLayout rightNavView;

  private NavHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftNavImage,
      @NonNull RelativeLayout leftNavView, @NonNull TextView navHeaderTitle,
      @NonNull RelativeLayout rightNavView) {
    this.rootView = rootView;
    this.leftNavImage = leftNavImage;
    this.leftNavView = leftNavView;
    this.navHeaderTitle = navHeaderTitle;
    this.rightNavView = rightNavView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control, so the parent is used only
    // for layout parameters.
    View root = inflater.inflate(R.layout.nav_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Control reaches the throw only through a break. Suppose left_nav_image and left_nav_view
    // resolve but nav_header_title does not: the third break leaves id equal to
    // R.id.nav_header_title, and right_nav_view is never looked up.
    missingId: {
      id = R.id.left_nav_image;
      ImageView leftNavImage = ViewBindings.findChildViewById(rootView, id);
      if (leftNavImage == null) {
        break missingId;
      }

      id = R.id.left_nav_view;
      RelativeLayout leftNavView = ViewBindings.findChildViewById(rootView, id);
      if (leftNavView == null) {
        break missingId;
      }

      id = R.id.nav_header_title;
      TextView navHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderTitle == null) {
        break missingId;
      }

      id = R.id.right_nav_view;
      RelativeLayout rightNavView = ViewBindings.findChildViewById(rootView, id);
      if (rightNavView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // has another class.
      return new NavHeaderLayoutBinding((LinearLayout) rootView, leftNavImage, leftNavView,
          navHeaderTitle, rightNavView);
    }
    // getResourceName resolves against the root's resources, so the message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
