/*
 * Holds the four summary amounts (importe, impuesto, impuestoEspecial, total) read from a JSON
 * object, each defaulting to 0.0.
 */
package com.garvara.Models

import org.json.JSONObject

class Resumen {
    var importe: Double = 0.toDouble()
    var impuesto: Double = 0.toDouble()
    var impuestoEspecial: Double = 0.toDouble()
    var total: Double = 0.toDouble()

    constructor() {

    }

    /**
     * A null argument fails at the !! with a NullPointerException. A key that is missing or
     * explicitly null gives 0.0.
     */
    constructor(jsonObject: JSONObject?) {


        importe = if (jsonObject!!.has("importe") && !jsonObject.isNull("importe")) jsonObject.optDouble("importe") else 0.0
        impuesto = if (jsonObject.has("impuesto") && !jsonObject.isNull("impuesto")) jsonObject.optDouble("impuesto") else 0.0
        impuestoEspecial = if (jsonObject.has("impuestoEspecial") && !jsonObject.isNull("impuestoEspecial")) jsonObject.optDouble("impuestoEspecial") else 0.0
        total = if (jsonObject.has("total") && !jsonObject.isNull("total")) jsonObject.optDouble("total") else 0.0
    }



}
