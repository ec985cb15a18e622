/*
 * Wraps one integer read from the capitalised "ExitReal" key, which defaults to 0 when the key is
 * absent or JSON null.
 */
package com.garvara.Models

import org.json.JSONObject

class ExistenciaRealObject()
{
    var exitReal:Int = 0;

    constructor( jsonObject : JSONObject?) : this()
    {
        // A null argument throws at the !!.
        exitReal = if(jsonObject!!.has("ExitReal") && !jsonObject.isNull("ExitReal")) jsonObject.optInt("ExitReal")!! else 0 ;
    }
}
