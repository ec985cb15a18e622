// Plain stand-in for kotlinx.android.synthetic (kotlin-android-extensions), which is not served for
// this Kotlin: the view accessors it made for layout dialog_bi_fechas (on a View inflated from it), only the names the app uses.
// Each property looks its view up by id; like the generated ones, its type is a platform type, so a
// missing view reads as null.
package kotlinx.android.synthetic.main.dialog_bi_fechas.view

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.garvara.R

val View.cancelar_fechaBI_btn get() = findViewById<TextView>(R.id.cancelarFechaBIBtn)
val View.confirmar_fechBI_btn get() = findViewById<TextView>(R.id.confirmarFechBIBtn)
val View.mesRBtn get() = findViewById<RadioButton>(R.id.mesRBtn)
val View.otroRBtn get() = findViewById<RadioButton>(R.id.otroRBtn)
val View.radioBtnGroupBI get() = findViewById<RadioGroup>(R.id.radioBtnGroupBI)
val View.semanaRBtn get() = findViewById<RadioButton>(R.id.semanaRBtn)
val View.tresMesesRBtn get() = findViewById<RadioButton>(R.id.tresMesesRBtn)
