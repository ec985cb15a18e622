/*
 * Fragment counterpart of the activity helpers: it shows styled snackbars and "Aceptar" dialogs.
 * Each helper first checks that the fragment still has a view or activity, so a call made after
 * detachment or view destruction does nothing instead of throwing.
 */
package com.garvara

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

open class BaseFragment : Fragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_base, container, false)
    }

    fun showSnackBarInfo(message: String) {
        // view is null before onCreateView and after onDestroyView, when requireView would throw.
        if (view != null) {
            var snackView = Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
            // From here the local view shadows the fragment's view and means the snackbar's own
            // view.
            var view = snackView.view
            var txt = view.findViewById(R.id.snackbar_text) as TextView
            view.setBackgroundColor(Color.parseColor("#164289"))
            txt.textSize = 14f
            snackView.show()
        }
    }

    fun showSnackBarError(message: String) {
        if (view != null) {
            var snackView = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
            var view = snackView.view
            var txt = view.findViewById(R.id.snackbar_text) as TextView
            view.setBackgroundColor(Color.parseColor("#E30613"))
            txt.textSize = 11f
            snackView.show()
        }

    }

    /**
     * The argument becomes the dialog title, and no body text is set.
     */
    fun showAlert(title: String) {
        if (activity != null) {
            val alertDialog = AlertDialog.Builder(requireActivity())
            alertDialog.setTitle(title)
            alertDialog.setPositiveButton("Aceptar",null)
            alertDialog.show()
        }
    }

    fun showAlertWithMessage(title: String, message: String) {
        // activity is null while detached, and requireActivity would then throw.
        if (activity != null) {
            val alertDialog = AlertDialog.Builder(requireActivity())
            alertDialog.setTitle(title)
            alertDialog.setMessage(message)
            alertDialog.setPositiveButton("Aceptar",null)
            alertDialog.show()
        }
    }
}
