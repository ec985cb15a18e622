/*
 * Models a centro read from a JSON record: an identifier, clave, nombre, map coordinates and an
 * inner branch number. Each field defaults to an empty string or zero, and the JSON constructor
 * keeps that default whenever a key is missing or JSON null.
 */
package com.garvara.Models

import org.json.JSONObject

class Centro()
{
    var _id:String = "";
    var clave:String = "";
    var nombre:String = "";
    var latitude:Double = 0.0
    var longitude:Double = 0.0
    var innerBranchId:Int = 0

    constructor( jsonObject : JSONObject) : this()
    {
        _id = if(jsonObject.has("_id") && !jsonObject.isNull("_id")) jsonObject.optString("_id")!! else "" ;
        clave = if(jsonObject.has("clave") && !jsonObject.isNull("clave")) jsonObject.optString("clave")!! else "" ;
        nombre = if(jsonObject.has("nombre") && !jsonObject.isNull("nombre")) jsonObject.optString("nombre")!! else "" ;

        // optDouble turns a numeric string such as "19.4" into 19.4, but any other text gives NaN
        // rather than 0.0.
        latitude = if(jsonObject.has("latitude") && !jsonObject.isNull("latitude")) jsonObject.optDouble("latitude")!! else 0.0 ;
        longitude = if(jsonObject.has("longitude") && !jsonObject.isNull("longitude")) jsonObject.optDouble("longitude")!! else 0.0 ;
        innerBranchId = if(jsonObject.has("innerBranchId") && !jsonObject.isNull("innerBranchId")) jsonObject.optInt("innerBranchId")!! else 0 ;
    }
}
