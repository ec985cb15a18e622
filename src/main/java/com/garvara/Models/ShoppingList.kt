/*
 * Models a named shopping list with its owner IDs, timestamps and Product entries, built from a
 * JSON object. The JSON constructor reads each scalar key only when it is present and not null. It
 * builds one Product per element of the products array and records that element count in cant.
 */
package com.garvara.Models

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ShoppingList {
    /**
     * Defaults to true, and the constructor keeps true when is_active is missing or null.
     */
    var is_active: Boolean = true
    var _id: String = ""
    var razon_social_id: String = ""
    var userId: String = ""
    var nombre: String = ""
    var products: ArrayList<Product> = arrayListOf()
    var created_at: String = "" //Date
    var updated_at: String = "" //Date
    var cant: Int = 0
    var __v: Int = 0

    constructor() {
    }

    /**
     * getJSONObject throws JSONException when a products element is not an object, and this
     * annotation declares that exception to Java callers.
     */
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject?) {


        if (jsonObject != null) {


            is_active  = if (jsonObject.has("is_active")&&!jsonObject.isNull("is_active")) jsonObject.optBoolean("is_active") else true
            _id = if (jsonObject.has("_id")&&!jsonObject.isNull("_id")) jsonObject.optString("_id") else ""
            razon_social_id = if (jsonObject.has("razon_social_id")&&!jsonObject.isNull("razon_social_id")) jsonObject.optString("razon_social_id") else ""
            userId  = if (jsonObject.has("userId")&&!jsonObject.isNull("userId")) jsonObject.optString("userId") else ""
            nombre = if (jsonObject.has("nombre")&&!jsonObject.isNull("nombre")) jsonObject.optString("nombre") else ""


            val array =  if (jsonObject.has("products")&&!jsonObject.isNull("products")) jsonObject.optJSONArray("products") else JSONArray()


            // An empty or absent products array leaves cant at 0 and products empty.
            if (array!!.length()>0)
            {
                cant = array.length()

                for (i in 0 until array!!.length()) {

                    val productJson = array!!.getJSONObject(i)
                    val product = Product(productJson)
                    products.add(product)
                }
            }



            created_at = if (jsonObject.has("created_at")&&!jsonObject.isNull("created_at")) jsonObject.optString("created_at") else ""

            // Unlike created_at, this has no else branch: a missing or null updated_at keeps the
            // initial empty string.
            if (jsonObject.has("updated_at")&&!jsonObject.isNull("updated_at")) updated_at = jsonObject.optString("updated_at")

            __v = if (jsonObject.has("__v")&&!jsonObject.isNull("__v")) jsonObject.optInt("__v") else 0

        }


    }



}
