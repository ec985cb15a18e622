/*
 * Holds one offer read from a JSON object: the second constructor fills the text fields and three
 * Double totals through the shared get_String and get_Double helpers.
 */
package com.garvara.Models

import com.garvara.Utilities.get_Double
import com.garvara.Utilities.get_String
import org.json.JSONObject

class Offer() {
    var type = ""
    var precio = ""
    var articulo = ""
    var lote = ""
    var _id = ""
    var impuestoNormalTotal : Double = 0.0
    var impuestoEspecialTotal : Double = 0.0
    var precioTotal : Double = 0.0

    /**
     * The no-arg constructor leaves every field at the empty or zero value set above.
     */
    constructor(jsonObject: JSONObject) : this() {
        this.type = get_String(jsonObject, "type")
        this.precio = get_String(jsonObject, "precio")
        this.articulo = get_String(jsonObject, "articulo")
        this._id = get_String(jsonObject, "_id")
        this.impuestoNormalTotal = get_Double(jsonObject, "impuestoNormalTotal", 0.0)
        this.impuestoEspecialTotal = get_Double(jsonObject, "impuestoEspecialTotal", 0.0)
        this.precioTotal = get_Double(jsonObject, "precioTotal", 0.0)
    }

}
