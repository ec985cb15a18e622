/*
 * Shows the terms layout and wires it once its activity exists. onActivityCreated builds the
 * presenter with a fresh model and tells it the view is ready, which logs the screen view. It then
 * makes the left navigation area open MainActivity's drawer.
 */
package com.garvara.mvp.Terminos.Views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.garvara.BaseFragment
import com.garvara.R
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.garvara.mvp.Terminos.Models.TerminosModelImpl
import com.garvara.mvp.Terminos.Presenters.TerminosPresenter
import com.garvara.mvp.Terminos.Presenters.TerminosPresenterImpl

class TerminosFragment : BaseFragment(), TerminosView {
    private lateinit var presenter: TerminosPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_terminos, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter = TerminosPresenterImpl(this, TerminosModelImpl())
        presenter.onViewCreated()
        // The safe cast makes the tap do nothing when the fragment sits in another activity, and
        // ?. skips a layout without leftNavView.
        requireView().findViewById<RelativeLayout>(R.id.leftNavView)?.setOnClickListener {
            (activity as? MainActivity)?.openDrawer()
        }
    }
}
