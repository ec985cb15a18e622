/*
 * Builds an order's detail from a JSON object: text, boolean and integer fields are each read only
 * when present and non-null, and non-null entries of the products array become Product objects in
 * array order.
 */
package com.garvara.Models

import com.garvara.Utilities.get_JSONArray
import java.util.ArrayList
import org.json.JSONObject

class OrderDetail() {

    var _id = " "
    var vend  = " "
    var observaciones = " "
    var moneda = " "
    var syncFZN = " "
    var tipo = " "
    var products : ArrayList<Product> = arrayListOf()
    var requiereFactura = false
    var pickup = false
    var tipoCambio : Int = 0

    /**
     * The parameter is nullable, but the !! below throws NullPointerException on null before any
     * field is set.
     */
    constructor(jsonObject: JSONObject?) : this() {


        // A key that is missing or holds JSON null gives "", false or 0, replacing the
        // single-space defaults above; for example {"tipoCambio": null} gives 0, while
        // {"tipoCambio": "20"} gives 20 because optInt converts numeric strings.
        this._id = if (jsonObject!!.has("_id") && !jsonObject.isNull("_id")) jsonObject.optString("_id") else ""
        this.vend = if (jsonObject.has("vend") && !jsonObject.isNull("vend")) jsonObject.optString("vend") else ""
        this.observaciones = if (jsonObject.has("observaciones") && !jsonObject.isNull("observaciones")) jsonObject.optString("observaciones") else ""
        this.moneda = if (jsonObject.has("moneda") && !jsonObject.isNull("moneda")) jsonObject.optString("moneda") else ""
        this.syncFZN = if (jsonObject.has("syncFZN") && !jsonObject.isNull("syncFZN")) jsonObject.optString("syncFZN") else ""
        this.requiereFactura = if (jsonObject.has("requiereFactura") && !jsonObject.isNull("requiereFactura")) jsonObject.optBoolean("requiereFactura") else false
        this.pickup = if (jsonObject.has("pickup") && !jsonObject.isNull("pickup")) jsonObject.optBoolean("pickup") else false
        this.tipo = if (jsonObject.has("tipo") && !jsonObject.isNull("tipo")) jsonObject.optString("tipo") else ""
        this.tipoCambio = if (jsonObject.has("tipoCambio") && !jsonObject.isNull("tipoCambio")) jsonObject.optInt("tipoCambio") else 0

        // The products loop matches Order's: null entries are skipped, and a non-object entry
        // makes getJSONObject throw.
        val jsonArray = get_JSONArray(jsonObject, "products")
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                if (jsonArray.isNull(i)) {
                    continue
                } else
                    run {

                        val jsonObj = jsonArray.getJSONObject(i)
                        val product = Product(jsonObj)
                        this.products.add(product)

                    }

            }
        }

    }

}
