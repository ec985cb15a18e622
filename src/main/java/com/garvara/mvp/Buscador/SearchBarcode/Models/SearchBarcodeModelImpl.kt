/*
 * Looks up a product by barcode through NetworkManager and passes the response to a listener. The
 * init block wires the manager's success and error callbacks once. Each getProductBycodeBar call
 * replaces the stored listener, then dispatches the request. Callbacks go to whichever listener is
 * stored when they fire, so overlapping requests all report to the latest one.
 */
package com.garvara.mvp.Buscador.SearchBarcode.Models

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import org.json.JSONException
import org.json.JSONObject

class SearchBarcodeModelImpl(private val context: Context, private val activity: BaseActivity) : SearchBarcodeModel {

    /**
     * Null until the first request, so callbacks that arrive before then are dropped by the safe
     * calls.
     */
    private var listener: SearchBarcodeModelListener? = null
    private val networkManagerProduct : NetworkManager = NetworkManager(context, activity)


    init {
        networkManagerProduct.listener = object : NetworkManagerListener {
            @Throws(JSONException::class)
            override fun networkManagerFinishWithResult(networkManager: NetworkManager, result: JSONObject) {
                listener?.onGetProductSuccess(result)
            }

            override fun networkManagerFinishWithError(networkManager: NetworkManager, error: CustomError) {
                listener?.onGetProductError(error)
            }
        }
    }

    override fun getProductBycodeBar(code:String, listener: SearchBarcodeModelListener) {

        // Stored before dispatching, so the callback can find it however soon the response
        // arrives.
        this.listener = listener

        // The body combines the user's inner branch and razón social ids with the scanned code.
        val rqBody = JSONObject()
        rqBody.put("branchId",User.branchOffice.innerBranchId)
        rqBody.put("razonSocialId", User.razonSocial._id)
        rqBody.put("codigoBarras", code)

        networkManagerProduct.dispatcherService(NetworkManager.urlProductByInnerbranchIdAndBarCode, rqBody)

    }



}
