// Plain stand-in for kotlinx.android.synthetic (kotlin-android-extensions), which is not served for
// this Kotlin: the view accessors it made for layout activity_search_products (on the Activity showing it), only the names the app uses.
// Each property looks its view up by id; like the generated ones, its type is a platform type, so a
// missing view reads as null.
package kotlinx.android.synthetic.main.activity_search_products

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garvara.R

/**
 * Each read searches again; the plugin caches found views per Activity.
 */
val Activity.btnFiltrarSearch get() = findViewById<LinearLayout>(R.id.btnFiltrarSearch)
val Activity.btnOrdenarSearch get() = findViewById<LinearLayout>(R.id.btnOrdenarSearch)
val Activity.buscaAgrega get() = findViewById<TextView>(R.id.buscaAgrega)
val Activity.buscaCodigo get() = findViewById<TextView>(R.id.buscaCodigo)
val Activity.buscandoTxt get() = findViewById<TextView>(R.id.buscandoTxt)
val Activity.busquedaBtns get() = findViewById<LinearLayout>(R.id.busquedaBtns)
val Activity.candidatosSearchRecyclerView get() = findViewById<RecyclerView>(R.id.candidatosSearchRecyclerView)
val Activity.cantProduCatSearch get() = findViewById<TextView>(R.id.cantProduCatSearch)
val Activity.cartTV get() = findViewById<TextView>(R.id.cartTV)  // id of a view of nav_header_layout_shop_new
val Activity.editBusca get() = findViewById<View>(R.id.editBusca)  // id of a view of nav_header_layout_shop_new
val Activity.editBuscador get() = findViewById<EditText>(R.id.editBuscador)  // id of a view of nav_header_layout_shop_new
val Activity.leftNavImage get() = findViewById<ImageView>(R.id.leftNavImage)  // id of a view of nav_header_layout_shop_new
val Activity.nav_header_image get() = findViewById<ImageView>(R.id.nav_header_image)  // id of a view of nav_header_layout_shop_new
val Activity.nav_header_txt get() = findViewById<TextView>(R.id.nav_header_txt)  // id of a view of nav_header_layout_shop_new
val Activity.predictivoReyclerView get() = findViewById<RecyclerView>(R.id.predictivoReyclerView)
val Activity.produSearch get() = findViewById<LinearLayout>(R.id.produSearch)
val Activity.productsSearchRecyclerView get() = findViewById<RecyclerView>(R.id.productsSearchRecyclerView)
val Activity.productsSearchSwipeRefresh get() = findViewById<SwipeRefreshLayout>(R.id.productsSearchSwipeRefresh)
val Activity.quisisteDecirViewSearch get() = findViewById<LinearLayout>(R.id.quisisteDecirViewSearch)
val Activity.rightNavView get() = findViewById<RelativeLayout>(R.id.rightNavView)  // id of a view of nav_header_layout_shop_new
val Activity.searchBtn get() = findViewById<Button>(R.id.searchBtn)  // id of a view of nav_header_layout_shop_new
val Activity.sinProduSearch get() = findViewById<LinearLayout>(R.id.sinProduSearch)
val Activity.viewProducts get() = findViewById<LinearLayout>(R.id.viewProducts)
val Activity.viewScanBarcode get() = findViewById<LinearLayout>(R.id.viewScanBarcode)
