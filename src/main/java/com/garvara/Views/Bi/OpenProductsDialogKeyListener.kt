/*
 * Returns true only for the key-down of Enter; Enter's release and all other keys go on to the
 * view.
 */
package com.garvara.Views.Bi

import android.view.KeyEvent
import android.view.View

// Consumes Enter key presses
internal class OpenProductsDialogKeyListener : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
    }
}
