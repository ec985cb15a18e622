/*
 * Binds the nav_header_layout_shop_new layout to a LinearLayout root and twelve typed child views.
 * These include text views, images, an EditText, a Button, nested layouts and one child kept as
 * plain View. inflate produces the tree and calls bind. bind resolves the children one after
 * another and constructs the binding only after the last lookup succeeds, so no partially filled
 * instance can be returned.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

/**
 * Its public fields give callers direct, non-null references to each child, fixed at construction.
 */
@SuppressWarnings("unused")
public final class NavHeaderLayoutShopNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView cartTV;

  @NonNull public final View editBusca;

  @NonNull public final EditText editBuscador;

  @NonNull public final ImageView leftNavImage;

  @NonNull public final RelativeLayout leftNavView;

  @NonNull public final LinearLayout mm;

  @NonNull public final ImageView navHeaderImage;

  @NonNull public final TextView navHeaderTxt;

  @NonNull public final TextView navHeaderTxtPlus;

  @NonNull public final RelativeLayout rightNavView;

  @NonNull public final LinearLayout searchBar;

  @NonNull public final Button searchBtn;

  private NavHeaderLayoutShopNewBinding(@NonNull LinearLayout rootView, @NonNull TextView cartTV,
      @NonNull View editBusca, @NonNull EditText editBuscador, @NonNull ImageView leftNavImage,
      @NonNull RelativeLayout leftNavView, @NonNull LinearLayout mm,
      @NonNull ImageView navHeaderImage, @NonNull TextView navHeaderTxt,
      @NonNull TextView navHeaderTxtPlus, @NonNull RelativeLayout rightNavView,
      @NonNull LinearLayout searchBar, @NonNull Button searchBtn) {
    this.rootView = rootView;
    this.cartTV = cartTV;
    this.editBusca = editBusca;
    this.editBuscador = editBuscador;
    this.leftNavImage = leftNavImage;
    this.leftNavView = leftNavView;
    this.mm = mm;
    this.navHeaderImage = navHeaderImage;
    this.navHeaderTxt = navHeaderTxt;
    this.navHeaderTxtPlus = navHeaderTxtPlus;
    this.rightNavView = rightNavView;
    this.searchBar = searchBar;
    this.searchBtn = searchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderLayoutShopNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderLayoutShopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root the parent's layout
    // parameters. attachToParent then decides whether addView actually places it.
    View root = inflater.inflate(R.layout.nav_header_layout_shop_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderLayoutShopNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Twelve lookups run in the order written. Each failure breaks out with id still set to that
    // lookup's id, so only the first missing child is reported even when several are absent.
    missingId: {
      id = R.id.cartTV;
      // findChildViewById is generic, so the assignment casts to the declared type. A child with
      // this id but an unrelated class raises ClassCastException rather than the missing-view
      // exception.
      TextView cartTV = ViewBindings.findChildViewById(rootView, id);
      if (cartTV == null) {
        break missingId;
      }

      id = R.id.edit_busca;
      // Declared as plain View, so any widget class carrying this id satisfies the check.
      View editBusca = ViewBindings.findChildViewById(rootView, id);
      if (editBusca == null) {
        break missingId;
      }

      id = R.id.edit_buscador;
      EditText editBuscador = ViewBindings.findChildViewById(rootView, id);
      if (editBuscador == null) {
        break missingId;
      }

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

      id = R.id.mm;
      LinearLayout mm = ViewBindings.findChildViewById(rootView, id);
      if (mm == null) {
        break missingId;
      }

      id = R.id.navHeaderImage;
      ImageView navHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderImage == null) {
        break missingId;
      }

      id = R.id.nav_header_txt;
      TextView navHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderTxt == null) {
        break missingId;
      }

      id = R.id.nav_header_txt_plus;
      TextView navHeaderTxtPlus = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderTxtPlus == null) {
        break missingId;
      }

      id = R.id.right_nav_view;
      RelativeLayout rightNavView = ViewBindings.findChildViewById(rootView, id);
      if (rightNavView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type, such as cartTV, navHeaderTxt and navHeaderTxtPlus, which are all TextView, so
      // swapping two of them would compile but bind the wrong widgets.
      return new NavHeaderLayoutShopNewBinding((LinearLayout) rootView, cartTV, editBusca,
          editBuscador, leftNavImage, leftNavView, mm, navHeaderImage, navHeaderTxt,
          navHeaderTxtPlus, rightNavView, searchBar, searchBtn);
    }
    // Reached only via a break, never after the return above. The id here is the first child that
    // resolved to null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
