/*
 * Holds an address record with a cliente reference and an rfc, read from JSON into nine text
 * fields. Unlike the other models here, each key is checked only with has and not with isNull, so
 * a key mapped to JSON null is passed to optString instead of falling back to the empty default.
 */
package com.garvara.Models

import org.json.JSONObject

class DomicilioFacturacion()
{
    var _id:String = "";
    var id:String = "";
    var cliente:String = "";
    var rfc:String = "";
    var calle:String = "";
    var numeroInterior:String = "";
    var numeroExterior:String = "";
    var colonia:String = "";
    var localidad:String = "";

    constructor( jsonObject : JSONObject?) : this()
    {
        // The argument must be non-null, because this !! throws NullPointerException before any
        // field is set.
        _id = if(jsonObject!!.has("_id")) jsonObject.optString("_id")!! else "" ;
        id = if(jsonObject.has("id")) jsonObject.optString("id")!! else "" ;
        cliente = if(jsonObject.has("cliente")) jsonObject.optString("cliente")!! else "" ;
        rfc = if(jsonObject.has("rfc")) jsonObject.optString("rfc")!! else "" ;
        calle = if(jsonObject.has("calle")) jsonObject.optString("calle")!! else "" ;
        numeroInterior = if(jsonObject.has("numeroInterior")) jsonObject.optString("numeroInterior")!! else "" ;
        numeroExterior = if(jsonObject.has("numeroExterior")) jsonObject.optString("numeroExterior")!! else "" ;
        colonia = if(jsonObject.has("colonia")) jsonObject.optString("colonia")!! else "" ;
        localidad = if(jsonObject.has("localidad")) jsonObject.optString("localidad")!! else "" ;
    }
}
