/*
 * Builds a Banner from a JSON object, copying three string keys and a string array; a null object
 * leaves every field at its empty default.
 */
package com.garvara.Models

import org.json.JSONArray
import org.json.JSONObject

class Banner {
    var _id: String = ""
    var url: String = ""
    var skues: ArrayList<String> = ArrayList()
    var datatype: String = ""

    constructor()
    constructor(jsonObject: JSONObject?){
        if(jsonObject!=null){
            _id = if(jsonObject!!.has("_id")) jsonObject!!.optString("_id") else ""
            url = if(jsonObject!!.has("url")) jsonObject!!.optString("url") else ""
            datatype = if(jsonObject!!.has("dataType")) jsonObject!!.optString("dataType") else ""
            // A missing or JSON-null "skues" becomes an empty array, so the loop runs over 0..-1
            // and does nothing; ["A","B"] gives Ssize 2 and appends A then B.
            val JSONSkues: JSONArray = if (jsonObject!!.has("skues") && !(jsonObject!!.isNull("skues"))) jsonObject!!.optJSONArray("skues") else JSONArray()
            val Ssize = JSONSkues!!.length()
            for( a in 0..Ssize-1){
                val SkuesItem  = JSONSkues!!.getString(a)
                 skues!!.add(SkuesItem)
            }
        }
    }
}
