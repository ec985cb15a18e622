package com.garvara.catalog

import android.view.View
import android.widget.TextView
import com.garvara.R
import com.garvara.backend.core
import com.garvara.host.Host
import com.garvara.mvp.MisDirecciones.Sucursales.Views.Sucursales
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BranchMistakesTest {
    @Test
    fun withoutBranchesTheHomeAsksForOneInsteadOfListingProducts() {
        // a client with no razón social nor branch
        val (main, home) = Catalog.start("nuevo@farmacia.test", "Nuevo123")
        val dialog = Catalog.dialogWith(R.id.direcBtn)
        val branch = home.requireView().findViewById<TextView>(R.id.sucursalButton)
        assertFalse(branch.isEnabled)
        assertEquals(0, Host.backend.log.count { it == "POST /v2/products/pagination" })
        dialog.findViewById<View>(R.id.direcBtn).performClick()
        assertEquals(Sucursales::class.java.name, org.robolectric.Shadows.shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosingARazonSocialWhoseBranchesClosedAsksForABranch() {
        // the branch of "Boticas Rafael SC" closed
        val (_, home) = Catalog.start("cliente@farmacia.test", "Cliente123") {
            Host.backend.core.branches.first { it.optString("_id") == "suc003" }.put("is_active", false)
        }
        Host.waitFor { home.dataSourceProductos.size > 0 && home.progressDialog?.isShowing != true }
        val view = home.requireView()
        view.findViewById<TextView>(R.id.razonSocialButton).performClick()
        Catalog.pick(Catalog.dialogWith(R.id.lv_razones), R.id.lv_razones, 1)
        Catalog.dialogWith(R.id.direcBtn)
        Host.waitFor { Host.backend.log.contains("GET /v2/sucursal/getByRazonSocialId") }
        Host.waitFor { true }
        assertEquals("Boticas Rafael SC", view.findViewById<TextView>(R.id.razonSocialButton).text)
        assertFalse(view.findViewById<TextView>(R.id.sucursalButton).isEnabled)
        assertFalse(Catalog.shown(home.requireActivity()), Catalog.shown(home.requireActivity()).contains("Error"))
    }
}
