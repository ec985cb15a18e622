/*
 * Builds a Cart from a JSON object: scalar keys are copied when present and not JSON null, and
 * every element of "products" is turned into a Product in array order. A null object leaves the
 * cart empty with is_active false and splitPart 0. Both "_id" and "id" are read into separate
 * fields.
 */
package com.garvara.Models

import org.json.JSONArray
import org.json.JSONObject

class Cart {
    var fechaModificacion: String = ""
    var _id: String = ""
    var id: String = ""
    var userId: String = ""
    var razonSocialId: String = ""
    var sucursalId: String = ""
    var products:ArrayList<Product> =  ArrayList()
    var created_at: String = ""
    var update_at: String = ""
    var splitPart: Int = 0
    var is_active: Boolean =false

    constructor()
    constructor(jsonObject: JSONObject?){
        if(jsonObject != null){
            // Dates such as fechaModificacion, created_at and update_at stay as raw strings; no
            // parsing is done.
            fechaModificacion =if(jsonObject!!.has("fechaModificacion") && !(jsonObject.isNull("fechaModificacion"))) jsonObject!!.optString("fechaModificacion") else ""
            splitPart = if(jsonObject!!.has("splitPart") && !(jsonObject.isNull("splitPart"))) jsonObject!!.optInt("splitPart") else 0
            is_active =  if(jsonObject!!.has("is_active") && !(jsonObject.isNull("is_active")) )  jsonObject!!.optBoolean("is_active") else false
            _id = if(jsonObject!!.has("_id") && !(jsonObject.isNull("_id"))) jsonObject!!.optString("_id") else ""
            id = if(jsonObject!!.has("id") && !(jsonObject.isNull("id"))) jsonObject!!.optString("id") else ""
            userId = if(jsonObject!!.has("userId") && !(jsonObject.isNull("userId"))) jsonObject!!.optString("userId") else ""
            sucursalId = if(jsonObject!!.has("sucursalId") && !(jsonObject.isNull("sucursalId")) )  jsonObject!!.optString("sucursalId") else ""
            razonSocialId = if(jsonObject!!.has("razonSocialId") && !(jsonObject.isNull("razonSocialId")) )  jsonObject!!.optString("razonSocialId") else ""
            created_at = if(jsonObject!!.has("created_at") && !(jsonObject.isNull("created_at")) )  jsonObject!!.optString("created_at") else ""
            update_at = if(jsonObject!!.has("update_at") && !(jsonObject.isNull("update_at")) )  jsonObject!!.optString("update_at") else ""

            // A missing or JSON-null "products" key is replaced by an empty array, so the later
            // loop sees length 0.
            val JSONProducts: JSONArray = if (jsonObject.has("products") && !(jsonObject.isNull("products"))) jsonObject.optJSONArray("products") else JSONArray()
            if ((JSONProducts!=null) && JSONProducts!!.length() > 0){
                // size is the last index, not the count: three products give size 2 and the
                // inclusive range visits 0, 1 and 2.
                val size =  JSONProducts!!.length() - 1
                for (x in 0..size){
                    // getJSONObject throws JSONException if an element is not an object, and that
                    // exception leaves this constructor unfinished.
                    val JSONProductsItems = JSONProducts!!.getJSONObject(x)
                    val productItem = Product(JSONProductsItems)
                    products!!.add(productItem)
                }
            }
        }
    }
}
