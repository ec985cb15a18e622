/*
 * Holds a lote record read from JSON: an identifier, an articulo reference, lot numbers, precio,
 * existenciaLote and three date fields. All nine fields are plain text with empty defaults, so
 * nothing here parses a number or a date. The constructor fills a field only when its key is
 * present and not JSON null.
 */
package com.garvara.Models

import org.json.JSONObject

class Lote()
{
    var _id:String = ""
    var articulo:String = ""
    var numeroLote:String = ""
    var lote:String = ""
    var precio:String = ""
    var existenciaLote:String = ""
    var fecha_inicio:String = ""
    var fecha_fin:String = ""
    var fecha_caducidad:String = ""

    constructor( jsonObject : JSONObject) : this()
    {
        _id = if(jsonObject.has("_id") && !jsonObject.isNull("_id")) jsonObject.optString("_id")!! else "" ;
        articulo = if(jsonObject.has("articulo") && !jsonObject.isNull("articulo")) jsonObject.optString("articulo")!! else "" ;
        numeroLote = if(jsonObject.has("numeroLote") && !jsonObject.isNull("numeroLote")) jsonObject.optString("numeroLote")!! else "" ;
        lote = if(jsonObject.has("lote") && !jsonObject.isNull("lote")) jsonObject.optString("lote")!! else "" ;
        // precio and existenciaLote stay text, so a JSON number such as 12.5 is stored as "12.5"
        // and the caller must convert it before doing arithmetic.
        precio = if(jsonObject.has("precio") && !jsonObject.isNull("precio")) jsonObject.optString("precio")!! else "" ;
        existenciaLote = if(jsonObject.has("existenciaLote") && !jsonObject.isNull("existenciaLote")) jsonObject.optString("existenciaLote")!! else "" ;
        // The fecha fields keep whatever date text the JSON holds, with no parsing and no format
        // check.
        fecha_inicio = if(jsonObject.has("fecha_inicio") && !jsonObject.isNull("fecha_inicio")) jsonObject.optString("fecha_inicio")!! else "" ;
        fecha_fin = if(jsonObject.has("fecha_fin") && !jsonObject.isNull("fecha_fin")) jsonObject.optString("fecha_fin")!! else ""  ;
        fecha_caducidad = if(jsonObject.has("fecha_caducidad") && !jsonObject.isNull("fecha_caducidad")) jsonObject.optString("fecha_caducidad")!! else ""  ;

    }
}
