// Plain stand-in for kotlinx.android.synthetic (kotlin-android-extensions), which is not served for
// this Kotlin: the view accessors it made for layout item_product_carrito (on a View inflated from it), only the names the app uses.
// Each property looks its view up by id; like the generated ones, its type is a platform type, so a
// missing view reads as null.
package kotlinx.android.synthetic.main.item_product_carrito.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.garvara.R

val View.cardUni get() = findViewById<CardView>(R.id.cardUni)
val View.deleLayout get() = findViewById<LinearLayout>(R.id.deleLayout)
val View.deleteButto get() = findViewById<Button>(R.id.deleteButto)
val View.minusButton get() = findViewById<Button>(R.id.minusButton)
val View.plusButton get() = findViewById<Button>(R.id.plusButton)
val View.prodPriceSinCartTV get() = findViewById<TextView>(R.id.prodPriceSinCartTV)
val View.productDescTV get() = findViewById<TextView>(R.id.productDescTV)
val View.productPriceCartTV get() = findViewById<TextView>(R.id.productPriceCartTV)
val View.productoImg get() = findViewById<ImageView>(R.id.productoImg)
val View.quantityCart get() = findViewById<TextView>(R.id.quantityCart)
val View.quantityTVCart get() = findViewById<EditText>(R.id.quantityTVCart)
