/*
 * Binds the views of the fragment_bi layout to typed final fields so callers can reach its 24
 * required widgets without repeated lookups. Either inflate overload builds the view tree from the
 * layout resource and then calls bind. bind also accepts a root that was inflated elsewhere. It
 * checks each required id in field order and builds the object only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id that was not found. getRoot
 * returns the outer LinearLayout for the caller to use as the fragment's content view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvara.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentBiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. The cast in bind means the layout's top element
   * must be a LinearLayout, or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is assigned exactly once, in the constructor, from a lookup that bind
   * has already checked for null. Code holding a FragmentBiBinding can therefore use any of them
   * without a null check.
   */
  @NonNull
  public final Button aButton;

  @NonNull
  public final HorizontalBarChart barChart;

  @NonNull
  public final TextView barChartTxt;

  @NonNull
  public final LinearLayout btnsFecha;

  @NonNull
  public final CardView cardCatego;

  @NonNull
  public final CardView cardProdu;

  @NonNull
  public final Button cateButton;

  @NonNull
  public final TextView categoriasTxt;

  @NonNull
  public final TextView comprasMesAct;

  @NonNull
  public final TextView comprasMesAnt;

  @NonNull
  public final TextView comprasTotales;

  @NonNull
  public final Button deButton;

  @NonNull
  public final Button dialogFechaBtn;

  @NonNull
  public final LinearLayout fillparentTwo;

  @NonNull
  public final TextView lefNavT;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView lineChartTxt;

  @NonNull
  public final TextView mediaNacional;

  @NonNull
  public final LinearLayout menuCategoView;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView pieChartTxt;

  @NonNull
  public final Button produButton;

  @NonNull
  public final LinearLayout produView;

  @NonNull
  public final TextView zonaPorc;

  /**
   * Private so that bind is the only way to create an instance, which ensures every argument came
   * from a successful lookup.
   */
  private FragmentBiBinding(@NonNull LinearLayout rootView, @NonNull Button aButton,
      @NonNull HorizontalBarChart barChart, @NonNull TextView barChartTxt,
      @NonNull LinearLayout btnsFecha, @NonNull CardView cardCatego, @NonNull CardView cardProdu,
      @NonNull Button cateButton, @NonNull TextView categoriasTxt, @NonNull TextView comprasMesAct,
      @NonNull TextView comprasMesAnt, @NonNull TextView comprasTotales, @NonNull Button deButton,
      @NonNull Button dialogFechaBtn, @NonNull LinearLayout fillparentTwo,
      @NonNull TextView lefNavT, @NonNull LineChart lineChart, @NonNull TextView lineChartTxt,
      @NonNull TextView mediaNacional, @NonNull LinearLayout menuCategoView,
      @NonNull PieChart pieChart, @NonNull TextView pieChartTxt, @NonNull Button produButton,
      @NonNull LinearLayout produView, @NonNull TextView zonaPorc) {
    this.rootView = rootView;
    this.aButton = aButton;
    this.barChart = barChart;
    this.barChartTxt = barChartTxt;
    this.btnsFecha = btnsFecha;
    this.cardCatego = cardCatego;
    this.cardProdu = cardProdu;
    this.cateButton = cateButton;
    this.categoriasTxt = categoriasTxt;
    this.comprasMesAct = comprasMesAct;
    this.comprasMesAnt = comprasMesAnt;
    this.comprasTotales = comprasTotales;
    this.deButton = deButton;
    this.dialogFechaBtn = dialogFechaBtn;
    this.fillparentTwo = fillparentTwo;
    this.lefNavT = lefNavT;
    this.lineChart = lineChart;
    this.lineChartTxt = lineChartTxt;
    this.mediaNacional = mediaNacional;
    this.menuCategoView = menuCategoView;
    this.pieChart = pieChart;
    this.pieChartTxt = pieChartTxt;
    this.produButton = produButton;
    this.produView = produView;
    this.zonaPorc = zonaPorc;
  }

  /**
   * Returns the same root on every call and never inflates again, so repeated calls are cheap and
   * refer to one view tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes get no parent-derived LayoutParams. Use
   * this overload when the caller will attach the view itself, as a fragment's onCreateView result
   * is.
   */
  @NonNull
  public static FragmentBiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only to build LayoutParams. Attaching, if
    // requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_bi, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after the view has been attached, so if bind throws, the root is already a
    // child of parent.
    return bind(root);
  }

  /**
   * Also works for a root view inflated by other code, provided that root is a LinearLayout and
   * all 24 ids exist beneath it.
   */
  @NonNull
  public static FragmentBiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break leaves this block early, skips construction and falls through to the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.aButton;
      Button aButton = ViewBindings.findChildViewById(rootView, id);
      if (aButton == null) {
        break missingId;
      }

      // Worked case: if aButton is found but no view has R.id.barChart, id is set here, the null
      // check breaks, and the message names barChart; later ids are never checked.
      id = R.id.barChart;
      HorizontalBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.barChartTxt;
      TextView barChartTxt = ViewBindings.findChildViewById(rootView, id);
      if (barChartTxt == null) {
        break missingId;
      }

      id = R.id.btnsFecha;
      LinearLayout btnsFecha = ViewBindings.findChildViewById(rootView, id);
      if (btnsFecha == null) {
        break missingId;
      }

      id = R.id.cardCatego;
      CardView cardCatego = ViewBindings.findChildViewById(rootView, id);
      if (cardCatego == null) {
        break missingId;
      }

      id = R.id.cardProdu;
      CardView cardProdu = ViewBindings.findChildViewById(rootView, id);
      if (cardProdu == null) {
        break missingId;
      }

      id = R.id.cateButton;
      Button cateButton = ViewBindings.findChildViewById(rootView, id);
      if (cateButton == null) {
        break missingId;
      }

      id = R.id.categoriasTxt;
      TextView categoriasTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoriasTxt == null) {
        break missingId;
      }

      id = R.id.comprasMesAct;
      TextView comprasMesAct = ViewBindings.findChildViewById(rootView, id);
      if (comprasMesAct == null) {
        break missingId;
      }

      id = R.id.comprasMesAnt;
      TextView comprasMesAnt = ViewBindings.findChildViewById(rootView, id);
      if (comprasMesAnt == null) {
        break missingId;
      }

      id = R.id.comprasTotales;
      TextView comprasTotales = ViewBindings.findChildViewById(rootView, id);
      if (comprasTotales == null) {
        break missingId;
      }

      id = R.id.deButton;
      Button deButton = ViewBindings.findChildViewById(rootView, id);
      if (deButton == null) {
        break missingId;
      }

      id = R.id.dialogFechaBtn;
      Button dialogFechaBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogFechaBtn == null) {
        break missingId;
      }

      id = R.id.fillparentTwo;
      LinearLayout fillparentTwo = ViewBindings.findChildViewById(rootView, id);
      if (fillparentTwo == null) {
        break missingId;
      }

      id = R.id.lefNavT;
      TextView lefNavT = ViewBindings.findChildViewById(rootView, id);
      if (lefNavT == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.lineChartTxt;
      TextView lineChartTxt = ViewBindings.findChildViewById(rootView, id);
      if (lineChartTxt == null) {
        break missingId;
      }

      id = R.id.mediaNacional;
      TextView mediaNacional = ViewBindings.findChildViewById(rootView, id);
      if (mediaNacional == null) {
        break missingId;
      }

      id = R.id.menuCategoView;
      LinearLayout menuCategoView = ViewBindings.findChildViewById(rootView, id);
      if (menuCategoView == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.pieChartTxt;
      TextView pieChartTxt = ViewBindings.findChildViewById(rootView, id);
      if (pieChartTxt == null) {
        break missingId;
      }

      id = R.id.produButton;
      Button produButton = ViewBindings.findChildViewById(rootView, id);
      if (produButton == null) {
        break missingId;
      }

      id = R.id.produView;
      LinearLayout produView = ViewBindings.findChildViewById(rootView, id);
      if (produView == null) {
        break missingId;
      }

      id = R.id.zonaPorc;
      TextView zonaPorc = ViewBindings.findChildViewById(rootView, id);
      if (zonaPorc == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The cast is the check that the root is a
      // LinearLayout.
      return new FragmentBiBinding((LinearLayout) rootView, aButton, barChart, barChartTxt,
          btnsFecha, cardCatego, cardProdu, cateButton, categoriasTxt, comprasMesAct,
          comprasMesAnt, comprasTotales, deButton, dialogFechaBtn, fillparentTwo, lefNavT, lineChart,
          lineChartTxt, mediaNacional, menuCategoView, pieChart, pieChartTxt, produButton,
          produView, zonaPorc);
    }
    // getResourceName turns the failing integer id into its readable package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
