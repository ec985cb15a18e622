/*
 * Shows the purchases menu. After inflating fragment_pedidos, it sets the menu icon and wires
 * click listeners once the host activity exists. The header's left area opens the host's drawer,
 * and each of the four cards starts its own activity through an explicit intent with no extras.
 * Both setup methods find views with requireView(), so they must only run after onCreateView has
 * returned the layout.
 */
package com.garvara.mvp.Compras.PedidosFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView

import com.garvara.BaseFragment
import com.garvara.R
import com.garvara.mvp.Compras.CargaPedido.CargaPedido
import com.garvara.mvp.Compras.EstatusDePedido.Views.EstatusDePedido
import com.garvara.mvp.Compras.HistoricoCompras.Views.HistoricoActivity
import com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Views.ListaCompras
import com.garvara.mvp.Products.MainActivity.Views.MainActivity

class PedidosFragment : BaseFragment() {



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Infla el layout para este fragmento
        return inflater.inflate(R.layout.fragment_pedidos, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadViews()
        loadListeners()
    }

    fun loadViews() {
        // Configurar icono de hamburguesa
        val navImage = requireView().findViewById<ImageView>(R.id.leftNavImage)
        // If the layout lacks leftNavImage, findViewById returns null and the ?. call leaves the
        // icon unchanged.
        navImage?.setImageResource(R.drawable.barras_de_menu)
    }

    /**
     * Every lookup uses ?., so a missing id just leaves that control without a listener. The
     * drawer opens only when the host is a MainActivity; otherwise the tap does nothing.
     */
    fun loadListeners() {
        // Listener para abrir el DrawerMenu
        requireView().findViewById<RelativeLayout>(R.id.leftNavView)?.setOnClickListener {
            (activity as? MainActivity)?.openDrawer()
        }

        // Card 1: Histórico de Compras
        requireView().findViewById<CardView>(R.id.card_historico)?.setOnClickListener {
            // No extras are added, so the opened screen gets no data from this menu.
            val intent = Intent(activity, HistoricoActivity::class.java)
            startActivity(intent)
        }

        // Card 2: Estatus de Pedido
        requireView().findViewById<CardView>(R.id.card_estatus)?.setOnClickListener {
            val intent = Intent(activity, EstatusDePedido::class.java)
            startActivity(intent)
        }

        // Card 3: Lista de Compras
        requireView().findViewById<CardView>(R.id.card_lista)?.setOnClickListener {
            val intent = Intent(activity, ListaCompras::class.java)
            startActivity(intent)
        }

        // Card 4: Carga tu Pedido
        requireView().findViewById<CardView>(R.id.card_carga_pedido)?.setOnClickListener {
            val intent = Intent(activity, CargaPedido::class.java)
            startActivity(intent)
        }
    }
}
