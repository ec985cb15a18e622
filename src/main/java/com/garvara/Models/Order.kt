/*
 * Builds an order from a JSON object: the id, issue date, piece count and total come from the
 * shared get_ helpers, and each non-null entry of the products array becomes a Product added to
 * products in array order.
 */
package com.garvara.Models

import com.garvara.Utilities.get_Double
import com.garvara.Utilities.get_Int
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_String
import java.util.ArrayList
import org.json.JSONObject

class Order() {

    var _id = ""
    var fechaEmision = "2020-02-08T17:08:53.558Z"
    var userId = "5e308f56bf008c660f9f5771"
    var products : ArrayList<Product> = arrayListOf()
    var pieces = 0
    var importeTotal : Double = 0.0
    var importe : Double = 0.0
    var innerBranchId = 0


    /**
     * The date and user id set above stay only with the no-arg constructor; this one overwrites
     * fechaEmision but never sets userId, importe or innerBranchId.
     */
    constructor(jsonObject: JSONObject) : this() {

        this._id = get_String(jsonObject, "_id", "")
        this.fechaEmision = get_String(jsonObject, "fechaEmision", "")

        this.pieces = get_Int(jsonObject, "pieces", 0)
        this.importeTotal = get_Double(jsonObject, "importeTotal", 0.0)

        val jsonArray = get_JSONArray(jsonObject, "products")
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                // Null slots are skipped so Product never gets a JSON null; a non-null entry that
                // is not an object makes getJSONObject throw JSONException.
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
