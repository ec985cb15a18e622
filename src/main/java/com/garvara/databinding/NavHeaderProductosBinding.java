/*
 * Binds the nav_header_productos layout to a LinearLayout root holding a TextView, a Button and a
 * Material NavigationView. inflate builds the views and passes the root to bind. bind fetches the
 * three children in order and throws NullPointerException naming the first one not found.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;
import com.google.android.material.navigation.NavigationView;

@SuppressWarnings("unused")
public final class NavHeaderProductosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView appVersionTV;

  @NonNull public final Button logoutButton;

  @NonNull public final NavigationView navViewTwo;

  private NavHeaderProductosBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersionTV,
      @NonNull Button logoutButton, @NonNull NavigationView navViewTwo) {
    this.rootView = rootView;
    this.appVersionTV = appVersionTV;
    this.logoutButton = logoutButton;
    this.navViewTwo = navViewTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderProductosBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderProductosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only shapes layout parameters. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.nav_header_productos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderProductosBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The order of checks decides which id is reported. If both appVersionTV and nav_view_two are
    // missing, the message names appVersionTV, because its break fires first.
    missingId: {
      id = R.id.appVersionTV;
      TextView appVersionTV = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTV == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.nav_view_two;
      // The lookup result is cast to NavigationView on assignment, so a child with this id of
      // another class throws ClassCastException instead of breaking out.
      NavigationView navViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (navViewTwo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose top element has a different class
      // fails only after all three children are found.
      return new NavHeaderProductosBinding((LinearLayout) rootView, appVersionTV, logoutButton,
          navViewTwo);
    }
    // The id's resource name, not its number, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
