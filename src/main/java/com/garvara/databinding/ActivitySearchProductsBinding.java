/*
 * Binds the search-products layout, a LinearLayout root, to an object with eighteen public view
 * fields: ten LinearLayouts, four TextViews, three RecyclerViews and one SwipeRefreshLayout. The
 * inflate overloads inflate activity_search_products and pass the root to bind. bind looks up all
 * eighteen IDs in a fixed order and builds the object through the private constructor only when
 * each one is present. The first ID that cannot be found stops the lookups and is reported by
 * resource name in a NullPointerException, so a returned binding never carries a null view.
 */
package com.garvara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;

public final class ActivitySearchProductsBinding implements ViewBinding {
  /**
   * The root is not a public field. Callers reach it through getRoot, which keeps the LinearLayout
   * type instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barraSinFiltro;

  @NonNull
  public final LinearLayout barraconfiltro;

  /**
   * Although named as buttons, btnFiltrarSearch and btnOrdenarSearch are held as LinearLayout,
   * which is the class bind expects under their IDs.
   */
  @NonNull
  public final LinearLayout btnFiltrarSearch;

  @NonNull
  public final LinearLayout btnOrdenarSearch;

  @NonNull
  public final TextView buscaAgrega;

  @NonNull
  public final TextView buscaCodigo;

  @NonNull
  public final TextView buscandoTxt;

  @NonNull
  public final LinearLayout busquedaBtns;

  @NonNull
  public final RecyclerView candidatosSearchRecyclerView;

  @NonNull
  public final TextView cantProduCatSearch;

  /**
   * The field name predictivoReyclerView mirrors the ID predictivo_reyclerView. Renaming the ID
   * alone leaves the R.id reference in bind unresolved.
   */
  @NonNull
  public final RecyclerView predictivoReyclerView;

  @NonNull
  public final LinearLayout produSearch;

  @NonNull
  public final RecyclerView productsSearchRecyclerView;

  /**
   * This is the only SwipeRefreshLayout here. The assignment in bind casts whatever view carries
   * products_search_swipe_refresh, so a different widget class under that ID throws
   * ClassCastException instead of producing null.
   */
  @NonNull
  public final SwipeRefreshLayout productsSearchSwipeRefresh;

  @NonNull
  public final LinearLayout quisisteDecirViewSearch;

  @NonNull
  public final LinearLayout sinProduSearch;

  @NonNull
  public final LinearLayout viewProducts;

  @NonNull
  public final LinearLayout viewScanBarcode;

  /**
   * Many neighbouring parameters share a type, so their order must match the argument list in
   * bind. Swapping two LinearLayout arguments would still compile and silently bind the wrong
   * views to the fields.
   */
  private ActivitySearchProductsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barraSinFiltro, @NonNull LinearLayout barraconfiltro,
      @NonNull LinearLayout btnFiltrarSearch, @NonNull LinearLayout btnOrdenarSearch,
      @NonNull TextView buscaAgrega, @NonNull TextView buscaCodigo, @NonNull TextView buscandoTxt,
      @NonNull LinearLayout busquedaBtns, @NonNull RecyclerView candidatosSearchRecyclerView,
      @NonNull TextView cantProduCatSearch, @NonNull RecyclerView predictivoReyclerView,
      @NonNull LinearLayout produSearch, @NonNull RecyclerView productsSearchRecyclerView,
      @NonNull SwipeRefreshLayout productsSearchSwipeRefresh,
      @NonNull LinearLayout quisisteDecirViewSearch, @NonNull LinearLayout sinProduSearch,
      @NonNull LinearLayout viewProducts, @NonNull LinearLayout viewScanBarcode) {
    this.rootView = rootView;
    this.barraSinFiltro = barraSinFiltro;
    this.barraconfiltro = barraconfiltro;
    this.btnFiltrarSearch = btnFiltrarSearch;
    this.btnOrdenarSearch = btnOrdenarSearch;
    this.buscaAgrega = buscaAgrega;
    this.buscaCodigo = buscaCodigo;
    this.buscandoTxt = buscandoTxt;
    this.busquedaBtns = busquedaBtns;
    this.candidatosSearchRecyclerView = candidatosSearchRecyclerView;
    this.cantProduCatSearch = cantProduCatSearch;
    this.predictivoReyclerView = predictivoReyclerView;
    this.produSearch = produSearch;
    this.productsSearchRecyclerView = productsSearchRecyclerView;
    this.productsSearchSwipeRefresh = productsSearchSwipeRefresh;
    this.quisisteDecirViewSearch = quisisteDecirViewSearch;
    this.sinProduSearch = sinProduSearch;
    this.viewProducts = viewProducts;
    this.viewScanBarcode = viewScanBarcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_products, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eighteen lookups run in field order. id is overwritten just before each search, so at a
    // break it names the view that was being searched.
    missingId: {
      id = R.id.barraSinFiltro;
      // findChildViewById is generic, so its result is cast to LinearLayout at this assignment.
      // Null means no view with this ID exists below the root.
      LinearLayout barraSinFiltro = ViewBindings.findChildViewById(rootView, id);
      if (barraSinFiltro == null) {
        break missingId;
      }

      id = R.id.barraconfiltro;
      LinearLayout barraconfiltro = ViewBindings.findChildViewById(rootView, id);
      if (barraconfiltro == null) {
        break missingId;
      }

      id = R.id.btnFiltrarSearch;
      LinearLayout btnFiltrarSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltrarSearch == null) {
        break missingId;
      }

      id = R.id.btnOrdenarSearch;
      LinearLayout btnOrdenarSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnOrdenarSearch == null) {
        break missingId;
      }

      id = R.id.busca_agrega;
      TextView buscaAgrega = ViewBindings.findChildViewById(rootView, id);
      if (buscaAgrega == null) {
        break missingId;
      }

      id = R.id.busca_codigo;
      TextView buscaCodigo = ViewBindings.findChildViewById(rootView, id);
      if (buscaCodigo == null) {
        break missingId;
      }

      id = R.id.buscando_txt;
      TextView buscandoTxt = ViewBindings.findChildViewById(rootView, id);
      if (buscandoTxt == null) {
        break missingId;
      }

      id = R.id.busqueda_btns;
      LinearLayout busquedaBtns = ViewBindings.findChildViewById(rootView, id);
      if (busquedaBtns == null) {
        break missingId;
      }

      id = R.id.candidatos_search_recycler_view;
      RecyclerView candidatosSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (candidatosSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.cant_produ_cat_search;
      TextView cantProduCatSearch = ViewBindings.findChildViewById(rootView, id);
      if (cantProduCatSearch == null) {
        break missingId;
      }

      // Example: if predictivo_reyclerView is absent, the block breaks here and the remaining
      // seven lookups never run. The exception names predictivo_reyclerView even if later IDs are
      // also missing.
      id = R.id.predictivo_reyclerView;
      RecyclerView predictivoReyclerView = ViewBindings.findChildViewById(rootView, id);
      if (predictivoReyclerView == null) {
        break missingId;
      }

      id = R.id.produ_search;
      LinearLayout produSearch = ViewBindings.findChildViewById(rootView, id);
      if (produSearch == null) {
        break missingId;
      }

      id = R.id.products_search_recycler_view;
      RecyclerView productsSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.products_search_swipe_refresh;
      SwipeRefreshLayout productsSearchSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (productsSearchSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.quisiste_decir_view_search;
      LinearLayout quisisteDecirViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (quisisteDecirViewSearch == null) {
        break missingId;
      }

      id = R.id.sin_produ_search;
      LinearLayout sinProduSearch = ViewBindings.findChildViewById(rootView, id);
      if (sinProduSearch == null) {
        break missingId;
      }

      id = R.id.view_products;
      LinearLayout viewProducts = ViewBindings.findChildViewById(rootView, id);
      if (viewProducts == null) {
        break missingId;
      }

      id = R.id.view_scan_barcode;
      LinearLayout viewScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (viewScanBarcode == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root cast happens last, so a root
      // that is not a LinearLayout is reported only after every child has been checked.
      return new ActivitySearchProductsBinding((LinearLayout) rootView, barraSinFiltro,
          barraconfiltro, btnFiltrarSearch, btnOrdenarSearch, buscaAgrega, buscaCodigo, buscandoTxt,
          busquedaBtns, candidatosSearchRecyclerView, cantProduCatSearch, predictivoReyclerView,
          produSearch, productsSearchRecyclerView, productsSearchSwipeRefresh,
          quisisteDecirViewSearch, sinProduSearch, viewProducts, viewScanBarcode);
    }
    // getResourceName turns the numeric ID left in id back into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
