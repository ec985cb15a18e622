// Plain stand-in for kotlinx.android.synthetic (kotlin-android-extensions), which is not served for
// this Kotlin: the view accessors it made for layout activity_product_detail (on the Activity showing it), only the names the app uses.
// Each property looks its view up by id; like the generated ones, its type is a platform type, so a
// missing view reads as null.
package kotlinx.android.synthetic.main.activity_product_detail

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.slider.library.SliderLayout
import com.garvara.R

/**
 * Each read searches again; the plugin caches found views per Activity.
 */
val Activity.addBtnProductDetail get() = findViewById<LinearLayout>(R.id.addBtnProductDetail)
val Activity.addProductTxt get() = findViewById<TextView>(R.id.addProductTxt)
val Activity.agregarProduButton get() = findViewById<Button>(R.id.agregarProduButton)  // id of a view of activity_carrito
val Activity.caducidadTxt get() = findViewById<TextView>(R.id.caducidadTxt)
val Activity.cruzadasRecyclerView get() = findViewById<RecyclerView>(R.id.cruzadasRecyclerView)
val Activity.cruzadasView get() = findViewById<LinearLayout>(R.id.cruzadasView)
val Activity.existenciaProView get() = findViewById<View>(R.id.existenciaProView)
val Activity.imv_offer get() = findViewById<ImageView>(R.id.imvOffer)
val Activity.layoutPrecios get() = findViewById<LinearLayout>(R.id.layoutPrecios)
val Activity.lblBrand get() = findViewById<TextView>(R.id.lblBrand)
val Activity.lotesOfferRecyclerview get() = findViewById<RecyclerView>(R.id.lotesOfferRecyclerview)
val Activity.lotesView get() = findViewById<LinearLayout>(R.id.lotesView)
val Activity.minusDetailButton get() = findViewById<Button>(R.id.minusDetailButton)
val Activity.nameDesTV get() = findViewById<TextView>(R.id.nameDesTV)
val Activity.noPzasTxt get() = findViewById<TextView>(R.id.noPzasTxt)
val Activity.nombreProducto get() = findViewById<TextView>(R.id.nombreProducto)
val Activity.plusDetailButton get() = findViewById<Button>(R.id.plusDetailButton)
val Activity.pocaExistenciaView get() = findViewById<View>(R.id.pocaExistenciaView)
val Activity.precioproducto get() = findViewById<TextView>(R.id.precioproducto)
val Activity.presentacionTV get() = findViewById<TextView>(R.id.presentacionTV)
val Activity.productSKUTV get() = findViewById<TextView>(R.id.productSKUTV)
val Activity.pzasLoteView get() = findViewById<LinearLayout>(R.id.pzasLoteView)
val Activity.quantityTVDetail get() = findViewById<EditText>(R.id.quantityTVDetail)
val Activity.relacionadosRecyclerView get() = findViewById<RecyclerView>(R.id.relacionadosRecyclerView)
val Activity.relacionadosView get() = findViewById<LinearLayout>(R.id.relacionadosView)
val Activity.sinExistenciaView get() = findViewById<View>(R.id.sinExistenciaView)
val Activity.sliderdetalle get() = findViewById<SliderLayout>(R.id.sliderdetalle)
val Activity.vigenciaLoteView get() = findViewById<LinearLayout>(R.id.vigenciaLoteView)
val Activity.vigenciaTxt get() = findViewById<TextView>(R.id.vigenciaTxt)
