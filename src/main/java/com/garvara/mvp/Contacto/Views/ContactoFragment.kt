/*
 * Shows the contact screen and acts as its presenter's view. Once the layout exists,
 * onActivityCreated builds the model and presenter and calls onViewCreated. That call logs the
 * screen and calls back into initializeListeners, and each listener then forwards its tap to the
 * presenter.
 */
package com.garvara.mvp.Contacto.Views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.garvara.BaseFragment
import com.garvara.R
import com.garvara.mvp.Contacto.Models.Contactomodelimpl
import com.garvara.mvp.Contacto.Presenters.Contactopresenter
import com.garvara.mvp.Contacto.Presenters.Contactopresenterimpl

class ContactoFragment : BaseFragment(), Contactoview {

    /**
     * Assigned once in onActivityCreated; reading it earlier throws.
     */
    private lateinit var presenter: Contactopresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Infla el layout para este fragmento
        return inflater.inflate(R.layout.fragment_contacto, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Inicializar presenter con contexto del fragment
        val model = Contactomodelimpl(requireContext())
        // The presenter must be assigned before onViewCreated, since that call reaches
        // initializeListeners, whose listeners read this lateinit field.
        presenter = Contactopresenterimpl(this, model)
        presenter.onViewCreated()
    }

    override fun initializeListeners() {
        // Menú hamburguesa
        requireView().findViewById<RelativeLayout>(R.id.leftNavView)?.setOnClickListener {
            presenter.onLeftNavClicked()
        }

        // WhatsApp 1
        requireView().findViewById<LinearLayout>(R.id.firstWhatsApp)?.setOnClickListener {
            presenter.onFirstWhatsAppClicked()
        }

        // WhatsApp 2
        requireView().findViewById<LinearLayout>(R.id.secondWhatsApp)?.setOnClickListener {
            presenter.onSecondWhatsAppClicked()
        }

        // Email
        requireView().findViewById<LinearLayout>(R.id.emailView)?.setOnClickListener {
            presenter.onEmailClicked()
        }
    }

}
