/*
 * Logs in after marking one razón social's branch inactive, then picks that razón social from the
 * home screen's chooser. The app must open the branch dialog and fetch branches for it. It must
 * also keep the new name on the button, disable the branch button, and show no exception text on
 * screen.
 */
package com.garvara.catalog

import com.garvara.tap
import android.view.View
import android.widget.TextView
import com.garvara.R
import com.garvara.backend.core
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BranchMistakesTest {
    @Test
    fun choosingARazonSocialWhoseBranchesClosedAsksForABranch() {
        // the branch of "Boticas Rafael SC" closed
        val (_, home) = Catalog.start("cliente@farmacia.test", "Cliente123") {
            // This runs in start's hook, after the app launches and before login, so the app loads
            // branches with this one already inactive.
            Host.backend.core.branches.first { it.optString("_id") == "suc003" }.put("is_active", false)
        }
        Host.waitFor { home.dataSourceProductos.size > 0 && home.progressDialog?.isShowing != true }
        val view = home.requireView()
        view.findViewById<TextView>(R.id.razonSocialButton).tap()
        // Position 1 of the list is the razón social whose branch closed, so a branch dialog must
        // follow.
        Catalog.pick(Catalog.dialogWith(R.id.lv_razones), R.id.lv_razones, 1)
        Catalog.dialogWith(R.id.direcBtn)
        Host.waitFor { Host.backend.log.contains("GET /v2/sucursal/getByRazonSocialId") }
        Host.waitFor { true }
        assertEquals("Boticas Rafael SC", view.findViewById<TextView>(R.id.razonSocialButton).text)
        assertFalse(view.findViewById<TextView>(R.id.sucursalButton).isEnabled)
        assertFalse(Catalog.shown(home.requireActivity()), Catalog.shown(home.requireActivity()).contains("Exception"))
    }
}
