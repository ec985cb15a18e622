/*
 * Walks the categories tab, position 3, down to product lists. Picking a category opens the
 * subcategories screen with the whole category's products. Tapping a subcategory that has children
 * replaces the list with those children on the same screen and narrows the products. Tapping a
 * subcategory without children opens the product list screen for it. Every step loads
 * asynchronously, so each wait polls the adapter count, the loaded product set and the progress
 * dialog before asserting.
 */
package com.garvara.catalog

import com.garvara.tap
import com.garvara.Flow
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.Views.Categorias.NeurologiaActivity
import com.garvara.host.Host
import com.garvara.mvp.Categorias.Subcategories.Views.Subcategories
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoriesTest {
    /**
     * Reads every row's label by laying each row out through Flow.row. The result depends on the
     * adapter count at the moment of the call.
     */
    private fun names(recycler: RecyclerView) =
        (0 until recycler.adapter!!.itemCount).map { Flow.row(recycler, it).findViewById<TextView>(R.id.txtCategoria).text.toString() }

    @Test
    fun categoryToSubcategoryToSubSubcategoryShowsTheirProducts() {
        val (main, _) = Catalog.home()
        val categories = Catalog.tab(main, 3).requireView()
        val list = categories.findViewById<ListView>(R.id.lv_categorias)
        Host.waitFor { list.adapter.count == 3 }
        assertEquals("Analgésicos", list.adapter.getView(0, null, list).findViewById<TextView>(R.id.txtCategoria).text)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)

        val sub = Catalog.next(main) as Subcategories
        val rv = sub.findViewById<RecyclerView>(R.id.rv_subcategorias)
        // Both the two subcategories and the category's four products must arrive before
        // asserting.
        Host.waitFor { rv.adapter!!.itemCount == 2 && sub.dataSourceProductos.size == 4 && sub.progressDialog?.isShowing != true }
        assertEquals("Analgésicos", sub.findViewById<TextView>(R.id.subCategoriaTxt).text)
        assertEquals(listOf("Dolor y fiebre", "Antiinflamatorios"), names(rv))
        assertEquals(setOf("100001", "100002", "100003", "100004"), sub.dataSourceProductos.map { it.articulo }.toSet())

        Flow.row(rv, 0).tap()
        // On the same screen the list now holds the two sub-subcategories, and the products narrow
        // from four to two.
        Host.waitFor { rv.adapter!!.itemCount == 2 && sub.subSubCategoriesEntities.size == 2 && sub.progressDialog?.isShowing != true }
        assertEquals(listOf("Adultos", "Infantil"), names(rv))
        Host.waitFor { sub.dataSourceProductos.map { it.articulo }.toSet() == setOf("100001", "100002") }
        assertEquals("Dolor y fiebre", sub.findViewById<TextView>(R.id.subCategoriaTxt).text)

        // Row 1 has no children, so the tap starts the product screen, which holds one product.
        Flow.row(rv, 1).tap()
        val products = Catalog.next(sub) as NeurologiaActivity
        Host.waitFor { products.dataSourceProductos.size == 1 && products.progressDialog?.isShowing != true }
        assertEquals("Infantil", products.findViewById<TextView>(R.id.nav_header_txt).text)
        assertEquals("100002", products.dataSourceProductos[0].articulo)
        assertEquals("1", products.findViewById<TextView>(R.id.cantProduCat).text.toString())
    }

    @Test
    fun aSubcategoryWithoutSubcategoriesOpensItsProductsDirectly() {
        val (main, _) = Catalog.home()
        val list = Catalog.tab(main, 3).requireView().findViewById<ListView>(R.id.lv_categorias)
        Host.waitFor { list.adapter.count == 3 }
        // The second category's first subcategory has no children, so one tap goes straight to its
        // two products.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        val sub = Catalog.next(main) as Subcategories
        val rv = sub.findViewById<RecyclerView>(R.id.rv_subcategorias)
        Host.waitFor { rv.adapter!!.itemCount == 2 && sub.progressDialog?.isShowing != true }
        assertEquals(listOf("Penicilinas", "Macrólidos"), names(rv))
        Flow.row(rv, 0).tap()
        val products = Catalog.next(sub) as NeurologiaActivity
        Host.waitFor { products.dataSourceProductos.size == 2 && products.progressDialog?.isShowing != true }
        assertEquals("Penicilinas", products.findViewById<TextView>(R.id.nav_header_txt).text)
        assertEquals(setOf("100005", "100006"), products.dataSourceProductos.map { it.articulo }.toSet())
    }
}
