// Plain stand-in for kotlinx.android.synthetic (kotlin-android-extensions), which is not served for
// this Kotlin: the view accessors it made for layout dialog_categorias_check (on a View inflated from it), only the names the app uses.
// Each property looks its view up by id; like the generated ones, its type is a platform type, so a
// missing view reads as null.
package kotlinx.android.synthetic.main.dialog_categorias_check.view

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R

val View.btn_cancel_categorias get() = findViewById<Button>(R.id.btnCancelCategorias)
val View.btn_confirm_categorias get() = findViewById<Button>(R.id.btnConfirmCategorias)
val View.lv_catego_check get() = findViewById<RecyclerView>(R.id.lvCategoCheck)
