/*
 * Turns one predictive-search JSON result into a flat object with text fields, an order number
 * that defaults to -1, and a candidates list filled from the "skues" array.
 */
package com.garvara.Models

import com.garvara.Utilities.get_Int
import com.garvara.Utilities.get_String

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class ProductPredictive(jsonObject: JSONObject?) {
    var item = ""
    var item_cleaned = ""
    var type = ""
    var no_sap = ""
    var codigo_barras = ""
    var nombre = ""
    var candidates = ArrayList<String>()
    var order = 0

    init {
        // A value of -1 means "order" was not read from the JSON.
        order = jsonObject.get_Int("order", -1)
        item = jsonObject.get_String("item")
        item_cleaned = jsonObject.get_String("item_cleaned")
        codigo_barras = jsonObject.get_String("codigo_barras", "")
        no_sap = jsonObject.get_String("no_sap", "")
        // nombre is filled from the "order_by" key, not from a "nombre" key.
        nombre = jsonObject.get_String("order_by", "")
        val skuesArray =
            if (jsonObject!!.has("skues") && !jsonObject.isNull("skues")) {
                jsonObject.optJSONArray("skues")
            } else {
                JSONArray()
            }
        // Candidates keep the array's order, duplicates included.
        for (i in 0 until skuesArray.length()) {
            val candidateCod = skuesArray.getString(i)
            candidates.add(candidateCod)
        }
    }
}
