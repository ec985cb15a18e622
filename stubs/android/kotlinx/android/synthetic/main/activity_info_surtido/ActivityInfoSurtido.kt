// Plain stand-in for kotlinx.android.synthetic (kotlin-android-extensions), which is not served for
// this Kotlin: the view accessors it made for layout activity_info_surtido (on the Activity showing it), only the names the app uses.
// Each property looks its view up by id; like the generated ones, its type is a platform type, so a
// missing view reads as null.
package kotlinx.android.synthetic.main.activity_info_surtido

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import com.garvara.R

/**
 * Each read searches again; the plugin caches found views per Activity.
 */
val Activity.btnCentDesp get() = findViewById<ImageView>(R.id.btnCentDesp)
val Activity.btnCentNoDesp get() = findViewById<ImageView>(R.id.btnCentNoDesp)
val Activity.btnDirDesp get() = findViewById<ImageView>(R.id.btnDirDesp)
val Activity.btnDirNoDesp get() = findViewById<ImageView>(R.id.btnDirNoDesp)
val Activity.btnUsuDesplega get() = findViewById<ImageView>(R.id.btnUsuDesplega)
val Activity.btnUsuNoDesp get() = findViewById<ImageView>(R.id.btnUsuNoDesp)
val Activity.btn_cargar get() = findViewById<Button>(R.id.btn_cargar)
val Activity.centrosView get() = findViewById<LinearLayout>(R.id.centrosView)
val Activity.direccionView get() = findViewById<LinearLayout>(R.id.direccionView)
val Activity.lv_branch_offices get() = findViewById<ListView>(R.id.lvBranchOffices)
val Activity.lv_centers get() = findViewById<ListView>(R.id.lvCenters)
val Activity.lv_razones get() = findViewById<ListView>(R.id.lvRazones)
val Activity.razonSocialView get() = findViewById<LinearLayout>(R.id.razonSocialView)
