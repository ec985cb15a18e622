/*
 * Holds an address read from JSON as nine text fields, from _id and calle through numeroInterior.
 * The constructor reads each key with optString and keeps the empty default when the key is absent
 * or JSON null.
 */
package com.garvara.Models

import org.json.JSONObject

class Direction()
{
    var _id:String = "";
    var calle:String = "";
    var ciudad:String = "";
    var codigoPostal:String = "";
    var colonia:String = "";
    var estado:String = "";
    var localidad:String = "";
    var numeroExterior:String = "";
    var numeroInterior:String = "";

    /**
     * A null object yields an instance where every field keeps its empty default.
     */
    constructor( jsonObject : JSONObject?) : this()
    {
        if(jsonObject != null)
        {
            // optString turns a non-string value into its text, so a JSON number 12 becomes "12",
            // and a present empty string stays empty.
            _id = if(jsonObject.has("_id") && !jsonObject.isNull("_id")) jsonObject.optString("_id")!! else "" ;
            calle = if(jsonObject.has("calle") && !jsonObject.isNull("calle")) jsonObject.optString("calle")!! else "" ;
            ciudad = if(jsonObject.has("ciudad") && !jsonObject.isNull("ciudad")) jsonObject.optString("ciudad")!! else "" ;

            // Kept as text so a postal code such as "06600" keeps its leading zero.
            codigoPostal = if(jsonObject.has("codigoPostal") && !jsonObject.isNull("codigoPostal")) jsonObject.optString("codigoPostal")!! else "" ;

            colonia = if(jsonObject.has("colonia") && !jsonObject.isNull("colonia")) jsonObject.optString("colonia")!! else "" ;
            estado = if(jsonObject.has("estado") && !jsonObject.isNull("estado")) jsonObject.optString("estado")!! else "" ;
            localidad = if(jsonObject.has("localidad") && !jsonObject.isNull("localidad")) jsonObject.optString("localidad")!! else "" ;
            // numeroExterior and numeroInterior stay text, so values with letters or dashes, such
            // as "12-B", pass through unchanged.
            numeroExterior = if(jsonObject.has("numeroExterior") && !jsonObject.isNull("numeroExterior")) jsonObject.optString("numeroExterior")!! else "" ;
            numeroInterior = if(jsonObject.has("numeroInterior") && !jsonObject.isNull("numeroInterior")) jsonObject.optString("numeroInterior")!! else "" ;
        }
    }
}
