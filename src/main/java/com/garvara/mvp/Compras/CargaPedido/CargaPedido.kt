/*
 * Screen for choosing an order spreadsheet to upload. onCreate logs a screen-view event and wires
 * three buttons: pick an .xlsx through the system chooser, go to Existencias, or open a
 * downloadable template. When the picker returns a file, its name, URI and path are stored in
 * UrlXlsxService's shared fields. The layout then switches so that only the Existencias button
 * remains.
 */
package com.garvara.mvp.Compras.CargaPedido

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.garvara.BaseActivity
import com.garvara.R
import com.garvara.Services.UrlXlsxService
import com.garvara.mvp.Compras.ListaDeCompras.Existencias.Views.Existencias
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class CargaPedido : BaseActivity() {

    /**
     * Assigned in onCreate before its first use in logEvent.
     */
    private lateinit var analytics : FirebaseAnalytics
    /**
     * Stays empty until a file is picked; the non-empty check in onActivityResult relies on this.
     */
    var uriXlsx = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carga_pedido)

        analytics = Firebase.analytics

        // run returns the builder's bundle, so the event carries only the screen name parameter.
        var bundle = ParametersBuilder().run {
            param(FirebaseAnalytics.Param.SCREEN_NAME , "ProductLoad")
            bundle
        }

        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle)

        loadListeners()

    }

    fun loadListeners(){
        var btnSearchFile : Button? = findViewById(R.id.buscaArchBtn)
        btnSearchFile?.setOnClickListener(){
            val iGetFile = Intent(Intent.ACTION_GET_CONTENT)
            // The MIME type limits the chooser to .xlsx workbooks.
            iGetFile.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
            // Request code 111 must match the check in onActivityResult.
            startActivityForResult(Intent.createChooser(iGetFile,"Select a file"),111)
        }

        var btnReviSearchFile : Button? = findViewById(R.id.reviExistCargaBtn)
        btnReviSearchFile?.setOnClickListener(){
            // Passes from_view = "CARGA" to Existencias; finish removes this screen from the back
            // stack.
            val iGetFile = Intent(this, Existencias::class.java).apply{
                putExtra("from_view", "CARGA")
            }
            startActivity(iGetFile)
            finish()
        }

        var btnDescarga : LinearLayout? = findViewById(R.id.descargaLayoutBtn)
        btnDescarga?.setOnClickListener(){
            // ACTION_VIEW hands the template URL to whichever app handles the link.
            val templateIntent = Intent(Intent.ACTION_VIEW , Uri.parse("https://downloads.example/excel/layout_carga+de+pedido.xlsx")  )
            startActivity(templateIntent)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 111 stores a file; a cancel leaves the fields
        // unchanged.
        if(requestCode == 111 && resultCode == Activity.RESULT_OK){
            var uri = data?.data
            uriXlsx = uri.toString()
            UrlXlsxService.filename = uri!!.lastPathSegment.toString()
            UrlXlsxService.uriXlsx = uri.toString()
            UrlXlsxService.uriPath = uri.path!!
            UrlXlsxService.uri = data?.data

        }

        // Runs on every result, so once a file has been picked, even a later cancelled pick keeps
        // the post-upload layout.
        if(uriXlsx.count() > 0){
            var tituloTxt : TextView? = findViewById(R.id.tituloCargaTxt)
            tituloTxt?.text = "En breve tendremos la información de los\n productos para realizar su pedido"

            var nombreTxt : TextView? = findViewById(R.id.nombreArchivoTxt)
            nombreTxt?.text = uriXlsx

            // Hides the pick and template buttons and shows the Existencias button.
            var btnSearchFile : Button? = findViewById(R.id.buscaArchBtn)
            btnSearchFile?.visibility = View.GONE

            var btnReviSearchFile : Button? = findViewById(R.id.reviExistCargaBtn)
            btnReviSearchFile?.visibility = View.VISIBLE

            var btnDescarga : LinearLayout? = findViewById(R.id.descargaLayoutBtn)
            btnDescarga?.visibility = View.GONE
        }

    }

}
