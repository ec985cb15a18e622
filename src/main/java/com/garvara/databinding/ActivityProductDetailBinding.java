/*
 * Binds the activity_product_detail layout, whose LinearLayout root holds thirty children found by
 * id. Among them are two Buttons, an EditText, three RecyclerViews, a SliderLayout and three views
 * typed only as View. inflate builds the tree from XML and passes it to bind. bind resolves every
 * id in field order and builds the binding only when none is missing, so each public field stays
 * non-null for the binding's lifetime. The first missing id ends the lookups and is named in a
 * NullPointerException.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.slider.library.SliderLayout;
import com.garvara.R;

public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so only LinearLayout and View methods are available on it without a
   * cast. A click listener can still be set on it as on any View.
   */
  @NonNull
  public final LinearLayout addBtnProductDetail;

  @NonNull
  public final TextView addProductTxt;

  @NonNull
  public final TextView caducidadTxt;

  /**
   * One of three separate lists, with lotesOfferRecyclerview and relacionadosRecyclerView. None of
   * them gets an adapter or layout manager in this class.
   */
  @NonNull
  public final RecyclerView cruzadasRecyclerView;

  /**
   * Bound separately from cruzadasRecyclerView, so each can be shown, hidden or changed on its
   * own.
   */
  @NonNull
  public final LinearLayout cruzadasView;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available. The same holds
   * for pocaExistenciaView and sinExistenciaView.
   */
  @NonNull
  public final View existenciaProView;

  @NonNull
  public final ImageView imvOffer;

  @NonNull
  public final LinearLayout layoutPrecios;

  @NonNull
  public final TextView lblBrand;

  @NonNull
  public final TextView lefNavT;

  @NonNull
  public final RecyclerView lotesOfferRecyclerview;

  @NonNull
  public final LinearLayout lotesView;

  @NonNull
  public final Button minusDetailButton;

  @NonNull
  public final TextView nameDesTV;

  @NonNull
  public final TextView noPzasTxt;

  @NonNull
  public final TextView nombreProducto;

  @NonNull
  public final LinearLayout otherButtons;

  @NonNull
  public final Button plusDetailButton;

  @NonNull
  public final View pocaExistenciaView;

  @NonNull
  public final TextView precioproducto;

  @NonNull
  public final TextView presentacionTV;

  @NonNull
  public final TextView productSKUTV;

  @NonNull
  public final LinearLayout pzasLoteView;

  /**
   * Holds text only. The binding neither parses nor limits it, so a caller that reads a number
   * from it must parse and check the text itself.
   */
  @NonNull
  public final EditText quantityTVDetail;

  @NonNull
  public final RecyclerView relacionadosRecyclerView;

  @NonNull
  public final LinearLayout relacionadosView;

  @NonNull
  public final View sinExistenciaView;

  /**
   * The type comes from com.daimajia.slider.library, so the view under this id must be a
   * SliderLayout or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SliderLayout sliderdetalle;

  @NonNull
  public final LinearLayout vigenciaLoteView;

  @NonNull
  public final TextView vigenciaTxt;

  /**
   * Arguments arrive in the same order as the fields and as the lookups in bind. Many share the
   * type TextView or LinearLayout, so swapping two of them would still compile but would bind the
   * wrong views.
   */
  private ActivityProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBtnProductDetail, @NonNull TextView addProductTxt,
      @NonNull TextView caducidadTxt, @NonNull RecyclerView cruzadasRecyclerView,
      @NonNull LinearLayout cruzadasView, @NonNull View existenciaProView,
      @NonNull ImageView imvOffer, @NonNull LinearLayout layoutPrecios, @NonNull TextView lblBrand,
      @NonNull TextView lefNavT, @NonNull RecyclerView lotesOfferRecyclerview,
      @NonNull LinearLayout lotesView, @NonNull Button minusDetailButton,
      @NonNull TextView nameDesTV, @NonNull TextView noPzasTxt, @NonNull TextView nombreProducto,
      @NonNull LinearLayout otherButtons, @NonNull Button plusDetailButton,
      @NonNull View pocaExistenciaView, @NonNull TextView precioproducto,
      @NonNull TextView presentacionTV, @NonNull TextView productSKUTV,
      @NonNull LinearLayout pzasLoteView, @NonNull EditText quantityTVDetail,
      @NonNull RecyclerView relacionadosRecyclerView, @NonNull LinearLayout relacionadosView,
      @NonNull View sinExistenciaView, @NonNull SliderLayout sliderdetalle,
      @NonNull LinearLayout vigenciaLoteView, @NonNull TextView vigenciaTxt) {
    this.rootView = rootView;
    this.addBtnProductDetail = addBtnProductDetail;
    this.addProductTxt = addProductTxt;
    this.caducidadTxt = caducidadTxt;
    this.cruzadasRecyclerView = cruzadasRecyclerView;
    this.cruzadasView = cruzadasView;
    this.existenciaProView = existenciaProView;
    this.imvOffer = imvOffer;
    this.layoutPrecios = layoutPrecios;
    this.lblBrand = lblBrand;
    this.lefNavT = lefNavT;
    this.lotesOfferRecyclerview = lotesOfferRecyclerview;
    this.lotesView = lotesView;
    this.minusDetailButton = minusDetailButton;
    this.nameDesTV = nameDesTV;
    this.noPzasTxt = noPzasTxt;
    this.nombreProducto = nombreProducto;
    this.otherButtons = otherButtons;
    this.plusDetailButton = plusDetailButton;
    this.pocaExistenciaView = pocaExistenciaView;
    this.precioproducto = precioproducto;
    this.presentacionTV = presentacionTV;
    this.productSKUTV = productSKUTV;
    this.pzasLoteView = pzasLoteView;
    this.quantityTVDetail = quantityTVDetail;
    this.relacionadosRecyclerView = relacionadosRecyclerView;
    this.relacionadosView = relacionadosView;
    this.sinExistenciaView = sinExistenciaView;
    this.sliderdetalle = sliderdetalle;
    this.vigenciaLoteView = vigenciaLoteView;
    this.vigenciaTxt = vigenciaTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout for the binding's whole lifetime; it is the top of the tree
    // that holds all thirty bound views.
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so bind receives the inflated root rather than the parent.
    // Attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and identifies the
    // failed lookup.
    int id;
    // The chain is strictly sequential: a null at one lookup means none of the later ones run. For
    // example, a missing caducidadTxt is the one reported even if vigenciaTxt is also absent.
    missingId: {
      id = R.id.addBtnProductDetail;
      LinearLayout addBtnProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (addBtnProductDetail == null) {
        break missingId;
      }

      id = R.id.addProductTxt;
      TextView addProductTxt = ViewBindings.findChildViewById(rootView, id);
      if (addProductTxt == null) {
        break missingId;
      }

      id = R.id.caducidadTxt;
      TextView caducidadTxt = ViewBindings.findChildViewById(rootView, id);
      if (caducidadTxt == null) {
        break missingId;
      }

      id = R.id.cruzadasRecyclerView;
      RecyclerView cruzadasRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cruzadasRecyclerView == null) {
        break missingId;
      }

      id = R.id.cruzadasView;
      LinearLayout cruzadasView = ViewBindings.findChildViewById(rootView, id);
      if (cruzadasView == null) {
        break missingId;
      }

      id = R.id.existenciaProView;
      // Any View subclass satisfies this lookup, so the only check made here is that a view with
      // this id exists.
      View existenciaProView = ViewBindings.findChildViewById(rootView, id);
      if (existenciaProView == null) {
        break missingId;
      }

      id = R.id.imvOffer;
      ImageView imvOffer = ViewBindings.findChildViewById(rootView, id);
      if (imvOffer == null) {
        break missingId;
      }

      id = R.id.layoutPrecios;
      LinearLayout layoutPrecios = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrecios == null) {
        break missingId;
      }

      id = R.id.lblBrand;
      TextView lblBrand = ViewBindings.findChildViewById(rootView, id);
      if (lblBrand == null) {
        break missingId;
      }

      id = R.id.lefNavT;
      TextView lefNavT = ViewBindings.findChildViewById(rootView, id);
      if (lefNavT == null) {
        break missingId;
      }

      id = R.id.lotesOfferRecyclerview;
      RecyclerView lotesOfferRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lotesOfferRecyclerview == null) {
        break missingId;
      }

      id = R.id.lotesView;
      LinearLayout lotesView = ViewBindings.findChildViewById(rootView, id);
      if (lotesView == null) {
        break missingId;
      }

      id = R.id.minusDetailButton;
      Button minusDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (minusDetailButton == null) {
        break missingId;
      }

      id = R.id.nameDesTV;
      TextView nameDesTV = ViewBindings.findChildViewById(rootView, id);
      if (nameDesTV == null) {
        break missingId;
      }

      id = R.id.noPzasTxt;
      TextView noPzasTxt = ViewBindings.findChildViewById(rootView, id);
      if (noPzasTxt == null) {
        break missingId;
      }

      id = R.id.nombreProducto;
      TextView nombreProducto = ViewBindings.findChildViewById(rootView, id);
      if (nombreProducto == null) {
        break missingId;
      }

      id = R.id.otherButtons;
      LinearLayout otherButtons = ViewBindings.findChildViewById(rootView, id);
      if (otherButtons == null) {
        break missingId;
      }

      id = R.id.plusDetailButton;
      Button plusDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (plusDetailButton == null) {
        break missingId;
      }

      id = R.id.pocaExistenciaView;
      View pocaExistenciaView = ViewBindings.findChildViewById(rootView, id);
      if (pocaExistenciaView == null) {
        break missingId;
      }

      id = R.id.precioproducto;
      TextView precioproducto = ViewBindings.findChildViewById(rootView, id);
      if (precioproducto == null) {
        break missingId;
      }

      id = R.id.presentacionTV;
      TextView presentacionTV = ViewBindings.findChildViewById(rootView, id);
      if (presentacionTV == null) {
        break missingId;
      }

      id = R.id.productSKUTV;
      TextView productSKUTV = ViewBindings.findChildViewById(rootView, id);
      if (productSKUTV == null) {
        break missingId;
      }

      id = R.id.pzasLoteView;
      LinearLayout pzasLoteView = ViewBindings.findChildViewById(rootView, id);
      if (pzasLoteView == null) {
        break missingId;
      }

      id = R.id.quantityTVDetail;
      // If the view under this id is not an EditText, the assignment throws ClassCastException
      // before the null check is reached.
      EditText quantityTVDetail = ViewBindings.findChildViewById(rootView, id);
      if (quantityTVDetail == null) {
        break missingId;
      }

      id = R.id.relacionadosRecyclerView;
      RecyclerView relacionadosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relacionadosRecyclerView == null) {
        break missingId;
      }

      id = R.id.relacionadosView;
      LinearLayout relacionadosView = ViewBindings.findChildViewById(rootView, id);
      if (relacionadosView == null) {
        break missingId;
      }

      id = R.id.sinExistenciaView;
      View sinExistenciaView = ViewBindings.findChildViewById(rootView, id);
      if (sinExistenciaView == null) {
        break missingId;
      }

      id = R.id.sliderdetalle;
      // A view of another class under this id makes this assignment throw ClassCastException, so
      // the null check is never reached.
      SliderLayout sliderdetalle = ViewBindings.findChildViewById(rootView, id);
      if (sliderdetalle == null) {
        break missingId;
      }

      id = R.id.vigenciaLoteView;
      LinearLayout vigenciaLoteView = ViewBindings.findChildViewById(rootView, id);
      if (vigenciaLoteView == null) {
        break missingId;
      }

      id = R.id.vigenciaTxt;
      TextView vigenciaTxt = ViewBindings.findChildViewById(rootView, id);
      if (vigenciaTxt == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The cast throws ClassCastException
      // if the root passed in is not a LinearLayout.
      return new ActivityProductDetailBinding((LinearLayout) rootView, addBtnProductDetail,
          addProductTxt, caducidadTxt, cruzadasRecyclerView, cruzadasView, existenciaProView,
          imvOffer, layoutPrecios, lblBrand, lefNavT, lotesOfferRecyclerview, lotesView,
          minusDetailButton, nameDesTV, noPzasTxt, nombreProducto, otherButtons, plusDetailButton,
          pocaExistenciaView, precioproducto, presentacionTV, productSKUTV, pzasLoteView,
          quantityTVDetail, relacionadosRecyclerView, relacionadosView, sinExistenciaView,
          sliderdetalle, vigenciaLoteView, vigenciaTxt);
    }
    // Converts the failing numeric id into its full resource name, so the message names the absent
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
