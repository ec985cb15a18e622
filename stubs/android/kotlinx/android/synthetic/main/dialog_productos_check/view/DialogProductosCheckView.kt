// Plain stand-in for kotlinx.android.synthetic (kotlin-android-extensions), which is not served for
// this Kotlin: the view accessors it made for layout dialog_productos_check (on a View inflated from it), only the names the app uses.
// Each property looks its view up by id; like the generated ones, its type is a platform type, so a
// missing view reads as null.
package kotlinx.android.synthetic.main.dialog_productos_check.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R

val View.btn_cancel_productos get() = findViewById<Button>(R.id.btnCancelProductos)
val View.btn_confirm_productos get() = findViewById<Button>(R.id.btnConfirmProductos)
val View.editProdDialog get() = findViewById<EditText>(R.id.editProdDialog)
val View.lv_Produ_check get() = findViewById<RecyclerView>(R.id.lvProduCheck)
val View.lv_Produ_predic get() = findViewById<RecyclerView>(R.id.lvProduPredic)
val View.txtNoProdu get() = findViewById<TextView>(R.id.txtNoProdu)
