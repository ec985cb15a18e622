package com.garvara.catalog

import com.garvara.tap
import com.garvara.Flow
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.daimajia.slider.library.SliderLayout
import com.garvara.R
import com.garvara.Views.Categorias.NeurologiaActivity
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeGridTest {
    /**
     * Collects every shown view that has a click listener, depth first, each parent before its
     * children.
     */
    private fun clickables(v: View): List<View> =
        (if (v.hasOnClickListeners() && v.isShown) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { clickables(v.getChildAt(it)) } else emptyList())

    @Test
    fun homeGridShowsTheCentresProductsPagedAndTheBannersOpenTheirProducts() {
        val (main, home) = Catalog.home()
        val grid = main.findViewById<RecyclerView>(R.id.productsRecyclerView)
        val view = home.requireView()
        assertEquals("Farmacia San Rafael SA de CV", view.findViewById<TextView>(R.id.razonSocialButton).text)
        assertTrue(view.findViewById<TextView>(R.id.centerButton).text.isNotBlank())
        // All 12 seeded products fit on page 1.
        assertEquals(12, grid.adapter!!.itemCount)
        // the rows show the products (most stock first): name, laboratory, price or the lot review
        val first = Host.texts(Flow.row(grid, 0))
        assertTrue(first.toString(), first.contains(home.dataSourceProductos[0].descripcion))
        assertTrue(Host.texts(Flow.row(grid, "Paracetamol 500 mg")).toString(),
            Host.texts(Flow.row(grid, "Paracetamol 500 mg")).containsAll(listOf("Laboratorios Pisa", "$25.5 MXN", "Agregar")))

        // the catalogue grows: pulling down reloads page 1 (50 rows); the last row asks for page 2
        Catalog.growCatalogue(50)
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.productsSwipeRefresh)
        // The refresh and the page 2 request each add one pagination request, hence before + 2
        // below.
        val before = Host.backend.log.count { it == "POST /v2/products/pagination" }
        // Emptying the list first means 50 rows can only come from the reload.
        home.dataSourceProductos.clear()
        refresh.isRefreshing = true
        // The listener field is private; setting isRefreshing does not call it, so it is called
        // here as a pull-down would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        Host.waitFor { grid.adapter!!.itemCount == 50 && home.progressDialog?.isShowing != true }
        // Binding row 49 asks for page 2. The catalogue holds 12 + 50 = 62 products: 50 on page 1
        // and 12 on page 2.
        Flow.row(grid, 49)
        Host.waitFor { grid.adapter!!.itemCount == 62 }
        assertEquals(before + 2, Host.backend.log.count { it == "POST /v2/products/pagination" })

        // banners (shown above the first rows): the pager holds the slider with both banners; the PRODUCTOS one opens its products
        Flow.row(grid, 0)
        val pager = view.findViewById<ViewPager>(R.id.bannersViewPager)
        Host.waitFor { (pager.adapter?.count ?: 0) == 2 }
        val slider = Host.waitFor { main.findViewById<SliderLayout>(R.id.sliderbanner) }
        // The slider must first show the offers banner.
        Host.waitFor { slider.currentSlider?.url?.contains("banner-ofertas") == true }
        // a tap on the slide of the PRODUCTOS banner (the other banner only informs)
        clickables(slider).first { it.tap(); shadowOf(main).peekNextStartedActivity() != null }
        val list = Catalog.next(main) as NeurologiaActivity
        Host.waitFor { list.findViewById<RecyclerView>(R.id.productsRecyclerView)?.adapter?.itemCount == 3 }
        assertTrue(Host.texts(list).contains("Productos"))
    }

    @Test
    fun fiftyProductsFillPageOneAndTheEmptyPageTwoKeepsThem() {
        // the catalogue holds 12 products, 38 more make exactly one page of 50
        val (main, home) = Catalog.start("cliente@farmacia.test", "Cliente123") { Catalog.growCatalogue(38) }
        val grid = main.findViewById<RecyclerView>(R.id.productsRecyclerView)
        Host.waitFor { grid.adapter!!.itemCount == 50 && home.progressDialog?.isShowing != true }
        val before = Host.backend.log.count { it == "POST /v2/products/pagination" }

        // the last row asks for page 2, which is empty: the 50 products stay, with no "no products" error
        Flow.row(grid, 49)
        // The grid does not change, so the wait ends on the page 2 request and on loading having
        // ended.
        Host.waitFor { Host.backend.log.count { it == "POST /v2/products/pagination" } == before + 1 && !home.isLoadingMoreProducts }
        assertEquals(50, grid.adapter!!.itemCount)
        // No snackbar at all, so no "no products" message either.
        assertEquals(emptyList<String>(), Flow.snackbars(main))
    }
}
