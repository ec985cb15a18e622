/*
 * Builds a BranchOffice from a JSON object, reading each key only when present and not JSON null,
 * otherwise keeping a zero or empty default. The nested "direccion" object is handed on to
 * Direction's JSON constructor.
 */
package com.garvara.Models

import org.json.JSONObject

class  BranchOffice {
    var _id: String = ""
    var innerBranchId: String = ""
    var direccion: Direction = Direction()
    var nombre: String = ""
    var is_active:Boolean  = false

    var innerBranch_id: Int = 0
    var latitud: Double = 0.0
    var longitud: Double = 0.0

    constructor()
    constructor(branchS : JSONObject?){
        if(branchS != null) {
            _id = if(branchS.has("_id") && !branchS.isNull("_id")) branchS.optString("_id") else ""

            is_active =  if(branchS.has("is_active"))  branchS.optBoolean("is_active") else false
            innerBranchId = if(branchS.has("innerBranchId") && !branchS.isNull("innerBranchId")) branchS.optString("innerBranchId") else ""
            // The same "innerBranchId" key is read twice: "12" gives innerBranchId "12" and
            // innerBranch_id 12, while a non-numeric value leaves innerBranch_id at 0 through
            // optInt.
            innerBranch_id = if(branchS.has("innerBranchId") && !branchS.isNull("innerBranchId")) branchS.optInt("innerBranchId") else 0

            // optDouble also accepts numeric strings, so "19.4" becomes 19.4; an absent key gives
            // 0.0.
            latitud = if(branchS.has("latitud") && !branchS.isNull("latitud")) branchS.optDouble("latitud") else 0.00
            longitud = if(branchS.has("longitud") && !branchS.isNull("longitud")) branchS.optDouble("longitud") else 0.00
            nombre = if(branchS.has("nombre") && !branchS.isNull("nombre")) branchS.optString("nombre") else ""

            // When "direccion" is missing or null, Direction still receives an empty JSONObject
            // rather than being skipped.
            val JSONDireccion: JSONObject = if (branchS.has("direccion") && !(branchS.isNull("direccion"))) branchS.optJSONObject("direccion") else JSONObject()
            direccion = Direction(JSONDireccion)
        }
    }
}
