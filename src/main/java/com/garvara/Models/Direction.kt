package com.garvara.Models

import org.json.JSONObject

class Direction()
{
    var _id:String = "";
    var calle:String = "";
    var ciudad:String = "";
    var codigoPostal:Int = 0;
    var colonia:String = "";
    var estado:String = "";
    var localidad:String = "";
    var numeroExterior:String = "";
    var numeroInterior:String = "";

    /**
     * A null object yields an instance where every field keeps its empty or zero default.
     */
    constructor( jsonObject : JSONObject?) : this()
    {
        if(jsonObject != null)
        {
            _id = if(jsonObject.has("_id") && !jsonObject.isNull("_id")) jsonObject.optString("_id")!! else "" ;
            calle = if(jsonObject.has("calle") && !jsonObject.isNull("calle")) jsonObject.optString("calle")!! else "" ;
            ciudad = if(jsonObject.has("ciudad") && !jsonObject.isNull("ciudad")) jsonObject.optString("ciudad")!! else "" ;

            // optInt parses numeric strings too, so "06600" gives 6600; leading zeros are lost.
            codigoPostal = if(jsonObject.has("codigoPostal") && !jsonObject.isNull("codigoPostal")) jsonObject.optInt("codigoPostal")!! else 0 ;

            // Fall back to parsing the value as text; anything non-numeric becomes 0
            if(codigoPostal == 0)
            {
                // Reached also when the postal code really is 0, which is harmless since the text
                // then parses back to 0.
                codigoPostal = (if(jsonObject.has("codigoPostal") && !jsonObject.isNull("codigoPostal")) jsonObject.optString("codigoPostal")!! else "").toIntOrNull() ?: 0
            }

            // Remaining fields follow the same rule: a missing key or JSON null gives an empty
            // string.
            colonia = if(jsonObject.has("colonia") && !jsonObject.isNull("colonia")) jsonObject.optString("colonia")!! else "" ;
            estado = if(jsonObject.has("estado") && !jsonObject.isNull("estado")) jsonObject.optString("estado")!! else "" ;
            localidad = if(jsonObject.has("localidad") && !jsonObject.isNull("localidad")) jsonObject.optString("localidad")!! else "" ;
            numeroExterior = if(jsonObject.has("numeroExterior") && !jsonObject.isNull("numeroExterior")) jsonObject.optString("numeroExterior")!! else "" ;
            numeroInterior = if(jsonObject.has("numeroInterior") && !jsonObject.isNull("numeroInterior")) jsonObject.optString("numeroInterior")!! else "" ;
        }
    }
}
