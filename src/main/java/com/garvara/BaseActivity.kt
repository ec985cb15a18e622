/*
 * Shared base for the app's activities: it supplies styled snackbars, "Aceptar" alert dialogs and
 * a way for one activity to close others through local broadcasts. Subclasses opt in to being
 * closed by calling registerForFinishActivity or registerForSucursalMapFinishActivity, and any
 * activity can then fire the matching send method. onDestroy unregisters both receivers before the
 * framework teardown runs.
 */
package com.garvara

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garvara.Models.BranchOffice
import com.garvara.Utilities.Constants
import com.google.android.material.snackbar.Snackbar

open class BaseActivity : AppCompatActivity() {

    /**
     * Finishes this activity on a kFinishActivity broadcast, but only once
     * registerForFinishActivity has subscribed it.
     */
    var finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context, p1: Intent) {
            finish()
        }
    }

    /**
     * Same behaviour for kFinishSucursalMapActivity, subscribed by
     * registerForSucursalMapFinishActivity.
     */
    var finishSucursalDetailMapReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context, p1: Intent) {
            finish()
        }
    }


    fun showSnackBarInfo(message: String) {
        var container = findViewById<ViewGroup>(android.R.id.content)
        // The snackbar is anchored to the first child of the content frame, so the layout root
        // must be a ViewGroup or this cast throws.
        var firtView = container.getChildAt(0) as ViewGroup
        var snackView = Snackbar.make(firtView, message, Snackbar.LENGTH_SHORT)
        var view = snackView.view
        var txt = view.findViewById(R.id.snackbar_text) as TextView
        view.setBackgroundColor(Color.parseColor("#164289"))
        txt.textSize = 14f


        snackView.show()
    }

    fun showSnackBarError(message: String) {
        var container = findViewById<ViewGroup>(android.R.id.content)
        var firtView = container.getChildAt(0) as ViewGroup
        // Error variant: long duration, red background and smaller 11sp text, against 14sp for
        // info.
        var snackView = Snackbar.make(firtView, message, Snackbar.LENGTH_LONG)
        var view = snackView.view
        var txt = view.findViewById(R.id.snackbar_text) as TextView
        view.setBackgroundColor(Color.parseColor("#E30613"))
        txt.textSize = 11f
        snackView.show()

    }

    fun showAlert(message: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton("Aceptar",null)
        dialogBuilder.show()
    }

    /**
     * Same dialog as above, but built on the given context rather than on this activity.
     */
    fun showAlert(context: Context, message: String) {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton("Aceptar",null)
        dialogBuilder.show()
    }

    /**
     * Unlike showAlert, nothing is shown once the activity is finishing or destroyed, since a
     * dialog needs a live window; a null message gives an empty dialog body.
     */
    fun showAlertMessage(message: String?) {
        if (!isFinishing && !isDestroyed) {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setMessage(message)
            dialogBuilder.setPositiveButton("Aceptar", null)
            dialogBuilder.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_base)
    }

    /**
     * Empty by default; subclasses override it to react to a chosen branch office.
     */
    open fun sucursalClicked(branchOffice: BranchOffice){}


    fun registerForFinishActivity(){
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter(Constants.kFinishActivity))
    }

    /**
     * Every receiver registered for this action finishes its activity, including the sender's own
     * if it registered.
     */
    fun sendFinishIntent(){
        val intent = Intent(Constants.kFinishActivity)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    fun sendSucursalMapFinishIntent(){
        val intent = Intent(Constants.kFinishSucursalMapActivity)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    fun registerForSucursalMapFinishActivity(){
        LocalBroadcastManager.getInstance(this).registerReceiver(finishSucursalDetailMapReceiver, IntentFilter(Constants.kFinishSucursalMapActivity))
    }

    /**
     * Both receivers are unregistered whether or not they were registered, so subclasses need no
     * cleanup of their own.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishSucursalDetailMapReceiver)
        super.onDestroy()
    }

}
