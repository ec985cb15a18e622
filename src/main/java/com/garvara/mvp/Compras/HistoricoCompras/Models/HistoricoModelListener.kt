/*
 * Callback contract the model uses to hand a network response or failure back to its owner.
 */
package com.garvara.mvp.Compras.HistoricoCompras.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import org.json.JSONObject

interface HistoricoModelListener {
    fun onnetworkManagerFinishWithResult(manager: NetworkManager, result: JSONObject)
    fun onnetworkManagerFinishWithError(error: CustomError)
}
