// Plain stand-in for kotlinx.android.synthetic (kotlin-android-extensions), which is not served for
// this Kotlin: the view accessors it made for layout fragment_bi (on the Fragment showing it), only the names the app uses.
// Each property looks its view up by id in the Fragment's view. As with the generated ones, a
// missing view (or a Fragment without a view) reads as null; find() lets that null through.
package kotlinx.android.synthetic.main.fragment_bi

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.garvara.R
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart

/**
 * Each read searches the view again; the plugin caches views until onDestroyView.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Fragment.find(id: Int): T = view?.findViewById<View>(id) as T

val Fragment.aButton: Button get() = find(R.id.aButton)
val Fragment.barChart: HorizontalBarChart get() = find(R.id.barChart)
val Fragment.barChartTxt: TextView get() = find(R.id.barChartTxt)
val Fragment.btnsFecha: LinearLayout get() = find(R.id.btnsFecha)
val Fragment.card_catego: CardView get() = find(R.id.cardCatego)
val Fragment.card_produ: CardView get() = find(R.id.cardProdu)
val Fragment.cateButton: Button get() = find(R.id.cateButton)
val Fragment.categoriasTxt: TextView get() = find(R.id.categoriasTxt)
val Fragment.comprasMesAct: TextView get() = find(R.id.comprasMesAct)
val Fragment.comprasMesAnt: TextView get() = find(R.id.comprasMesAnt)
val Fragment.comprasTotales: TextView get() = find(R.id.comprasTotales)
val Fragment.deButton: Button get() = find(R.id.deButton)
val Fragment.dialogFechaBtn: Button get() = find(R.id.dialogFechaBtn)
val Fragment.fillparentTwo: LinearLayout get() = find(R.id.fillparentTwo)
val Fragment.lineChart: LineChart get() = find(R.id.lineChart)
val Fragment.lineChartTxt: TextView get() = find(R.id.lineChartTxt)
val Fragment.mediaNacional: TextView get() = find(R.id.mediaNacional)
val Fragment.menuCategoView: LinearLayout get() = find(R.id.menuCategoView)
val Fragment.pieChart: PieChart get() = find(R.id.pieChart)
val Fragment.pieChartTxt: TextView get() = find(R.id.pieChartTxt)
val Fragment.produButton: Button get() = find(R.id.produButton)
val Fragment.produView: LinearLayout get() = find(R.id.produView)
val Fragment.zonaPorc: TextView get() = find(R.id.zonaPorc)
