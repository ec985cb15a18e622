/*
 * Holds an id and descripcion read from JSON, and a null object leaves both empty.
 */
package com.garvara.Models

import org.json.JSONException
import org.json.JSONObject

class Laboratory()
{
    var id:String = "";
    var descripcion:String = ""

    @Throws(JSONException::class)
    constructor( jsonObject : JSONObject?) : this()
    {
        if(jsonObject != null)
        {
            // get throws JSONException when the key is missing, and a non-string value such as 12
            // fails the cast and gives "".
            id = (jsonObject.get("id") as? String) ?: "";
            descripcion = (jsonObject.get("descripcion") as? String) ?: ""

        }
    }
}
