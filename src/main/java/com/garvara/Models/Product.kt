/*
 * Builds a product record from a JSON object by copying catalog, price, tax, stock, offer and lot
 * fields into mutable properties, passing a default of empty text or zero for each. The
 * no-argument constructor leaves every field at its initial value, and so does a null JSON object
 * passed to the second constructor. The id, articulo and SKU are resolved through fallbacks. An
 * "offer" object becomes an Offer, and an "existenciaReal" value becomes either an
 * ExistenciaRealObject or a plain count clamped at zero.
 */
package com.garvara.Models

import com.garvara.Utilities.get_Double
import com.garvara.Utilities.get_Int
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String

import org.json.JSONObject

class Product {
    var _id = ""
    var articulo = ""
    var descripcion = ""
    var colorExistencia = ""
    var clasificacion: String = ""
    var modelo: String = ""
    var claveprodserv: String = ""
    var claveunidad: String = ""
    var laboratorio: String = ""
    var codigoBarras: String = ""
    var ofertaLoteId: String = ""
    var image = ""
    var image1 = ""
    var image2 = ""
    var image3 = ""
    /**
     * Replaced only when "existenciaReal" is read as an object; otherwise this fresh instance
     * stays and the plain count goes to existenciaReal instead.
     */
    var existRealObject = ExistenciaRealObject()
    var farmaceutica: String= ""
    var articuloSKU = ""
    var no_sap = ""


    var numeroLote = ""
    var linea = 0

    //Detalles de precio
    var impuesto = 0.0
    var impuestoEspecial = 0.0
    var precioMB = 0.0
    var precioTotal = 0.0
    var total = 0.0
    var impuestoNormalTotal = 0.0
    var impuestoEspecialTotal = 0.0
    var presentacion = 0
    var paraVenta = 0
    var solicitud = 0
    //Opcionales
    var offer: Offer? = null
    var existenciaReal = 0
    var existencia = 0
    var quantity = 0
    var precio = 0.0
    var impuestoOfertaPrecioEspecialTotal = 0.0
    var impuestoOfertaPrecioNormalTotal = 0.0
    var ofertaPrecio= 0.0
    var ofertaPrecioTotal= 0.0

    constructor() {}
    constructor(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            _id = jsonObject.get_String("_id", "")
            // The id may be nested: when the top-level "_id" text is empty, the inner "_id" key of
            // an "_id" object is read instead.
            if (_id == "") {
                _id = jsonObject.get_JSONObject("_id").get_String("_id", "")
            }
            // An id longer than 30 characters also goes through the nested lookup, which replaces
            // the first value with the inner "_id" of the "_id" object.
            if (_id.length > 30) {
                _id = jsonObject.get_JSONObject("_id").get_String("_id", "")
            }
            this.articulo = jsonObject.get_String("articulo", "")
            this.descripcion = jsonObject.get_String("descripcion", "")
            this.linea = jsonObject.get_Int("linea", 0)
            this.colorExistencia = jsonObject.get_String("colorExistencia", "")
            impuesto = jsonObject.get_Double("impuesto", 0.0)
            impuestoEspecial = jsonObject.get_Double("impuestoEspecial", 0.0)
            this.clasificacion = jsonObject.get_String("clasificacion", "")
            this.modelo = jsonObject.get_String("modelo", "")
            this.claveprodserv = jsonObject.get_String("claveprodserv", "")
            this.claveunidad = jsonObject.get_String("claveunidad", "")
            this.laboratorio = jsonObject.get_String("laboratorio", "")
            this.codigoBarras = jsonObject.get_String("codigoBarras", "")
            this.ofertaLoteId = jsonObject.get_String("ofertaLoteId", "")
            //Detalles de precio
            precioMB = jsonObject.get_Double("precioMB", 0.0)
            precioTotal = jsonObject.get_Double("precioTotal", 0.0)
            total = jsonObject.get_Double("total", 0.0)
            impuestoNormalTotal = jsonObject.get_Double("impuestoNormalTotal", 0.0)
            impuestoEspecialTotal = jsonObject.get_Double("impuestoEspecialTotal", 0.0)
            image = jsonObject.get_String("image", "")
            image1 = jsonObject.get_String("image1", "")
            image2 = jsonObject.get_String("image2", "")
            image3 = jsonObject.get_String("image3", "")
            presentacion = jsonObject.get_Int("presentacion", 0)
            paraVenta = jsonObject.get_Int("paraVenta", 0)
            solicitud = jsonObject.get_Int("solicitud", 0)
            //Opcionales


            if (jsonObject.has("offer") && !jsonObject.isNull("offer")) {
                // org.json's getJSONObject throws JSONException when "offer" is not an object, and
                // nothing here catches it, so such input ends the constructor with that exception.
                val offerJSONObject = jsonObject.getJSONObject("offer")
                this.offer = Offer(offerJSONObject)
            }

            // Both checks are needed: a missing key and an explicit JSON null each skip this
            // block, which leaves existRealObject at its default and existenciaReal at 0.
            if (jsonObject.has("existenciaReal") && !jsonObject.isNull("existenciaReal")) {
                try {
                    // Any exception from this read or from the ExistenciaRealObject constructor
                    // sends control to the catch below.
                    val existRealJSONObject = jsonObject.get_JSONObject("existenciaReal")
                    existRealObject = ExistenciaRealObject(existRealJSONObject)
                } catch(e: Exception) {
                    // Not an object: read it as a plain count, never negative
                    this.existenciaReal = jsonObject.get_Int("existenciaReal", 0)
                    // For example, -5 becomes 0 and 7 stays 7.
                    if(this.existenciaReal < 0){
                        this.existenciaReal = 0
                    }
                }
            }

            this.farmaceutica = jsonObject.get_String("farmaceutica", "")
            this.existencia = jsonObject.get_Int("existencia", 0)
            this.articuloSKU = jsonObject.get_String("articuloSKU", "")

            this.no_sap = jsonObject.get_String("no_sap","")

            // Without an "articuloSKU", the SKU falls back to the numeric "articulo" as text. For
            // example, 1234 becomes "1234"; otherwise "articulo" or "ARTICULO" is used as given.
            if (articuloSKU == "") {
                // Reads "articulo" as a number; 0, the default, means no usable number, so the SKU
                // stays empty for the next check.
                val articuloNumero = jsonObject.get_Int("articulo", 0)
                if (articuloNumero != 0) {
                    this.articuloSKU = articuloNumero.toString()
                }
            }
            if (articuloSKU == "") {
                if (articulo != "") {
                    this.articuloSKU = articulo
                } else {
                    // Reached only when both articulo and articuloSKU are still empty; the
                    // upper-case key then fills both, so "ARTICULO": "A-7" gives "A-7" for each.
                    this.articulo = jsonObject.get_String("ARTICULO", "")
                    this.articuloSKU = articulo
                }
            }
            // Whichever fallback set the SKU also fills an empty articulo, such as when only the
            // numeric form of "articulo" was readable.
            if (articulo == "") {
                articulo = this.articuloSKU
            }
            // These quantity, price, lot and offer-price reads do not depend on the identity
            // fallbacks above.
            this.quantity = jsonObject.get_Int("quantity", 0)
            precio = jsonObject.get_Double("precio", 0.0)
            this.numeroLote = jsonObject.get_String("numeroLote", "")
            this.impuestoOfertaPrecioEspecialTotal = jsonObject.get_Double("impuestoOfertaPrecioEspecialTotal", 0.0)
            this.impuestoOfertaPrecioNormalTotal = jsonObject.get_Double("impuestoOfertaPrecioNormalTotal", 0.0)
            this.ofertaPrecio = jsonObject.get_Double("ofertaPrecio", 0.0)
            this.ofertaPrecioTotal = jsonObject.get_Double("ofertaPrecioTotal", 0.0)
        }
    }
}
