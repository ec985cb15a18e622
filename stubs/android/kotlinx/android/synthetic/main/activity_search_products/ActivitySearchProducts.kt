// Plain stand-in for the view accessors that kotlinx.android.synthetic (kotlin-android-extensions),
// which is not served here, generated for layout activity_search_products (on the Activity showing it).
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

val Activity.btnFiltrarSearch get() = findViewById<LinearLayout>(R.id.btnFiltrarSearch)
val Activity.btnOrdenarSearch get() = findViewById<LinearLayout>(R.id.btnOrdenarSearch)
val Activity.buscaAgrega get() = findViewById<TextView>(R.id.busca_agrega)
val Activity.buscaCodigo get() = findViewById<TextView>(R.id.busca_codigo)
val Activity.buscandoTxt get() = findViewById<TextView>(R.id.buscando_txt)
val Activity.busquedaBtns get() = findViewById<LinearLayout>(R.id.busqueda_btns)
val Activity.candidatosSearchRecyclerView get() = findViewById<RecyclerView>(R.id.candidatos_search_recycler_view)
val Activity.cantProduCatSearch get() = findViewById<TextView>(R.id.cant_produ_cat_search)
val Activity.cartTV get() = findViewById<TextView>(R.id.cartTV)  // id of a view of nav_header_layout_shop_new
val Activity.editBusca get() = findViewById<View>(R.id.edit_busca)  // id of a view of nav_header_layout_shop_new
val Activity.editBuscador get() = findViewById<EditText>(R.id.edit_buscador)  // id of a view of nav_header_layout_shop_new
val Activity.leftNavImage get() = findViewById<ImageView>(R.id.left_nav_image)  // id of a view of nav_header_layout_shop_new
val Activity.nav_header_image get() = findViewById<ImageView>(R.id.navHeaderImage)  // id of a view of nav_header_layout_shop_new
val Activity.nav_header_txt get() = findViewById<TextView>(R.id.nav_header_txt)  // id of a view of nav_header_layout_shop_new
val Activity.predictivoReyclerView get() = findViewById<RecyclerView>(R.id.predictivo_reyclerView)
val Activity.produSearch get() = findViewById<LinearLayout>(R.id.produ_search)
val Activity.productsSearchRecyclerView get() = findViewById<RecyclerView>(R.id.products_search_recycler_view)
val Activity.productsSearchSwipeRefresh get() = findViewById<SwipeRefreshLayout>(R.id.products_search_swipe_refresh)
val Activity.quisisteDecirViewSearch get() = findViewById<LinearLayout>(R.id.quisiste_decir_view_search)
val Activity.rightNavView get() = findViewById<RelativeLayout>(R.id.right_nav_view)  // id of a view of nav_header_layout_shop_new
val Activity.searchBtn get() = findViewById<Button>(R.id.search_btn)  // id of a view of nav_header_layout_shop_new
val Activity.sinProduSearch get() = findViewById<LinearLayout>(R.id.sin_produ_search)
val Activity.viewProducts get() = findViewById<LinearLayout>(R.id.view_products)
val Activity.viewScanBarcode get() = findViewById<LinearLayout>(R.id.view_scan_barcode)
