/*
 * Holds one shipping charge line, with its description, SKU, quantity, price and tax amounts. It
 * is filled from a JSON object through the get_String, get_Int and get_Double helpers, each given
 * the key and a default.
 */
package com.garvara.Models

import com.garvara.Utilities.get_Double
import com.garvara.Utilities.get_Int
import com.garvara.Utilities.get_String

import org.json.JSONObject

class ShippingCosts {
    var _id: String = ""
    var descripcion: String = ""
    var articuloSKU: Int = 0
    var importe: Double = 0.0
    var impuesto: Double = 0.0
    var impuestoEspecial: Double = 0.0
    var linea: Int = 0
    var precio: Double = 0.0
    var precioMb: Int = 0
    var quantity: Int = 0
    var total: Double = 0.0

    constructor() {

    }

    /**
     * Every field is read by key with an explicit default of an empty string or zero. articuloSKU,
     * linea, precioMb and quantity are read as Int, while the other numeric fields are Double.
     */
    constructor(jsonObject: JSONObject?) {

        _id = get_String(jsonObject,"_id", "")
        articuloSKU = get_Int(jsonObject,"articuloSKU", 0)
        descripcion = get_String(jsonObject,"descripcion", "")
        importe = get_Double(jsonObject,"importe", 0.0)
        impuesto = get_Double(jsonObject,"impuesto", 0.0)
        impuestoEspecial = get_Double(jsonObject,"impuestoEspecial", 0.0)
        linea = get_Int(jsonObject,"linea", 0)
        precio = get_Double(jsonObject,"precio", 0.0)
        precioMb = get_Int(jsonObject,"precioMb", 0)
        quantity = get_Int(jsonObject,"quantity", 0)
        total = get_Double(jsonObject,"total", 0.0)

    }




}
