package com.garvara.catalog

import com.garvara.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Services.CartService
import com.garvara.backend.SalesLine
import com.garvara.backend.sales
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitchAccountTest {
    @Test
    fun switchingBranchCentreAndRazonSocialReloadsTheGridAndTheCart() {
        val (main, home) = Catalog.home()
        val view = home.requireView()
        val grid = view.findViewById<RecyclerView>(R.id.productsRecyclerView)
        val cartTV = view.findViewById<TextView>(R.id.cartTV)
        // carts the client already has at the other branch and the other razón social
        Host.backend.sales.cart("u001", "rs001", "suc002").lines.add(SalesLine("100001", "", 4))
        Host.backend.sales.cart("u001", "rs002", "suc003").lines.add(SalesLine("100006", "", 2))
        assertEquals("Sucursal Centro", view.findViewById<TextView>(R.id.sucursalButton).text)

        // branch: the list of the razón social's branches; "Sucursal Norte" (centre 12)
        view.findViewById<TextView>(R.id.sucursalButton).tap()
        Catalog.pick(Catalog.dialogWith(R.id.lv_branch_offices), R.id.lv_branch_offices, 1)
        // The counter shows 4 once suc002's seeded line has been loaded.
        Host.waitFor { cartTV.text == "4" && home.progressDialog?.isShowing != true }
        assertEquals("Sucursal Norte", view.findViewById<TextView>(R.id.sucursalButton).text)
        Host.waitFor { User.centro.innerBranchId == 12 }
        // This centre's grid holds 12 products.
        assertEquals(12, grid.adapter!!.itemCount)
        // The grid row shows the quantity held in the cart.
        assertEquals("4", Catalog.row(grid, home.dataSourceProductos, "100001").findViewById<TextView>(R.id.quantityTV).text.toString())

        // centre: the branch's centre is offered and chosen
        view.findViewById<TextView>(R.id.centerButton).tap()
        Catalog.pick(Catalog.dialogWith(R.id.lv_centers), R.id.lv_centers, 0)
        // Choosing the centre reloads the grid, still 12 products.
        Host.waitFor { home.progressDialog?.isShowing != true && grid.adapter!!.itemCount == 12 }
        assertEquals("Centro de distribución Tulancingo", view.findViewById<TextView>(R.id.centerButton).text.toString())

        // razón social: "Boticas Rafael SC" and its branch; its cart replaces the other one
        view.findViewById<TextView>(R.id.razonSocialButton).tap()
        Catalog.pick(Catalog.dialogWith(R.id.lv_razones), R.id.lv_razones, 1)
        // The new razón social brings its branch with it, and that branch's cart holds 100006 × 2.
        Host.waitFor { cartTV.text == "2" && home.progressDialog?.isShowing != true }
        assertEquals("Boticas Rafael SC", view.findViewById<TextView>(R.id.razonSocialButton).text)
        assertEquals("Botica Reforma", view.findViewById<TextView>(R.id.sucursalButton).text)
        assertEquals(12, grid.adapter!!.itemCount)
        // The local cart now holds only the new razón social's lines; 100001 from the Norte branch
        // is gone.
        assertEquals(listOf("100006"), CartService.cart.products.map { it.articulo })
        assertEquals("2", Catalog.row(grid, home.dataSourceProductos, "100006").findViewById<TextView>(R.id.quantityTV).text.toString())

        // and back to the first razón social: its first branch again, and its cart
        view.findViewById<TextView>(R.id.razonSocialButton).tap()
        Catalog.pick(Catalog.dialogWith(R.id.lv_razones), R.id.lv_razones, 0)
        // Back to the first branch, whose cart nobody seeded, so the counter falls to 0.
        Host.waitFor { cartTV.text == "0" && home.progressDialog?.isShowing != true }
        assertEquals("Farmacia San Rafael SA de CV", view.findViewById<TextView>(R.id.razonSocialButton).text)
        assertEquals("Sucursal Centro", view.findViewById<TextView>(R.id.sucursalButton).text)
        // After switching back, no view holding the address button is shown.
        assertEquals(null, Catalog.shownWith(R.id.direcBtn))
    }
}
