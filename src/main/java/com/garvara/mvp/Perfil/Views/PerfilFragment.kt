/*
 * Hosts the profile screen. It inflates the layout, logs a screen view to Firebase Analytics, then
 * builds a presenter over a new PerfilModelImpl, which calls back into the fragment's setters to
 * fill TextViews. The presenter must exist before loadListeners runs, because the click listener
 * calls it.
 */
package com.garvara.mvp.Perfil.Views

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.garvara.BaseFragment
import com.garvara.R
import com.garvara.mvp.Perfil.Models.PerfilModelImpl
import com.garvara.mvp.Perfil.Presenters.PerfilPresenter
import com.garvara.mvp.Perfil.Presenters.PerfilPresenterImpl
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class PerfilFragment : BaseFragment(), PerfilView {
    private lateinit var analytics: FirebaseAnalytics
    private lateinit var presenter: PerfilPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_perfil, container, false)
    }

    /**
     * This runs after onCreateView, so the root view already exists when the setters and
     * loadListeners dereference it with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        analytics = Firebase.analytics
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Perfil")
        }.bundle
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        presenter = PerfilPresenterImpl(this, PerfilModelImpl())
        presenter.onViewCreated()
        loadListeners()
    }

    override fun setUserName(name: String) {
        this.view!!.findViewById<TextView>(R.id.nameTV)?.text = name
    }

    override fun setUserEmail(email: String) {
        this.view!!.findViewById<TextView>(R.id.emailTV)?.text = email
    }

    override fun setUserId(id: String) {
        // The user id is written to the phoneTV field.
        this.view!!.findViewById<TextView>(R.id.phoneTV)?.text = id
    }

    override fun setNotificationsStatus(status: String) {
        this.view!!.findViewById<TextView>(R.id.notificationsTV)?.text = status
    }

    /**
     * Does nothing unless the host activity is a MainActivity.
     */
    override fun openDrawer() {
        (activity as? MainActivity)?.openDrawer()
    }

    /**
     * Lets the presenter hand the host activity to the model for the token lookup; this is null
     * when the fragment is not attached.
     */
    override fun getActivityContext(): Activity? {
        return activity
    }

    private fun loadListeners() {
        val rootView = this.view!!
        // If leftNavView is not found, no listener is attached.
        rootView.findViewById<RelativeLayout>(R.id.leftNavView)?.setOnClickListener {
            presenter.onLeftNavViewClicked()
        }
    }
}
