/*
 * Shows a date picker that sends the chosen date to a listener. Its start date is either today or
 * one given by the caller. The companion factories set the listener and start fields before the
 * fragment is shown. onCreateDialog then replaces any field still at -1 with the current calendar
 * value and passes everything to DatePickerDialog.
 */
package com.garvara.Views.Bi

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class DataPikerDialog : DialogFragment() {

    private var listener: DatePickerDialog.OnDateSetListener? = null
    /**
     * -1 means unset, and each part is checked on its own, so a caller's year with month -1
     * combines with the current month.
     */
    private var initialYear = -1
    private var initialMonth = -1
    private var initialDay = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        if (initialYear == -1)
            initialYear = calendar.get(Calendar.YEAR)
        if (initialMonth == -1)
            // Calendar months are zero-based, so March is 2.
            initialMonth = calendar.get(Calendar.MONTH)
        if (initialDay == -1)
            initialDay = calendar.get(Calendar.DAY_OF_MONTH)

        return DatePickerDialog(activity as Context, listener, initialYear, initialMonth, initialDay)
    }

    companion object {

        fun newInstance(listener: DatePickerDialog.OnDateSetListener): DataPikerDialog {

            val dataPikerDialog = DataPikerDialog()
            dataPikerDialog.listener = listener
            return dataPikerDialog
        }

        /**
         * month must be zero-based, as DatePickerDialog expects, so January is 0.
         */
        fun newInstancetwo(listener: DatePickerDialog.OnDateSetListener, year: Int, month: Int, day: Int): DataPikerDialog {
            val dataPikerDialog = DataPikerDialog()
            dataPikerDialog.listener = listener
            dataPikerDialog.initialYear = year
            dataPikerDialog.initialMonth = month
            dataPikerDialog.initialDay = day

            return dataPikerDialog
        }
    }
}
