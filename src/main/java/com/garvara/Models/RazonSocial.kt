/*
 * Holds string fields, a cuentaMaestra flag and a list of BranchOffice objects, and converts them
 * to and from JSON with org.json. The JSON constructor fills each scalar field, falling back to an
 * empty string or false when a key is absent, and builds the branch list from the "sucursales"
 * array. toJsonString writes the same keys back, nesting each branch and its address.
 * fromJsonString parses text into a new instance through that constructor.
 */
package com.garvara.Models

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class RazonSocial {


    var _id: String = ""
    var nombre: String = ""
    var rfc: String = ""
    var mail: String = ""
    var domicilioFacturacion: String = ""
    var usuarioMb: String = ""
    var usuarioSAP: String = ""
    var listaPrecioMB: String = ""
    /**
     * Only the JSON constructor fills this list, and it skips inactive entries; toJsonString
     * serializes whatever the list holds at call time.
     */
    var sucursales: ArrayList<BranchOffice> = arrayListOf()
    var innerBranchId: String = ""
    var cuentaMaestra: Boolean = false

    /**
     * Leaves every field at its default: empty strings, false and an empty branch list.
     */
    constructor() {

    }

    /**
     * A null object leaves all defaults in place, the same as the no-argument constructor.
     */
    constructor(jsonObject: JSONObject?) {

        if (jsonObject != null) {
            _id = if (jsonObject.has("_id")) jsonObject.optString("_id") else ""
            nombre  = if (jsonObject.has("nombre")) jsonObject.optString("nombre") else ""
            rfc  = if (jsonObject.has("rfc")) jsonObject.optString("rfc") else ""
            mail  = if (jsonObject.has("mail")) jsonObject.optString("mail") else ""
            usuarioMb = if (jsonObject.has("usuarioMb")) jsonObject.optString("usuarioMb") else ""
            usuarioSAP  = if (jsonObject.has("usuarioSAP")) jsonObject.optString("usuarioSAP") else ""
            domicilioFacturacion  = if (jsonObject.has("domicilioFacturacion")) jsonObject.optString("domicilioFacturacion") else ""
            listaPrecioMB  = if (jsonObject.has("listaPrecioMB")) jsonObject.optString("listaPrecioMB") else ""
            cuentaMaestra = if (jsonObject.has("cuentaMaestra")) jsonObject.optBoolean("cuentaMaestra") else false

            // A missing key and a value that is not an array both yield an empty JSONArray, so the
            // loop below does not run.
            val array = if (jsonObject.has("sucursales")) jsonObject.optJSONArray("sucursales") ?: JSONArray() else JSONArray()




            if (array.length() > 0) {
                for (i in 0 until array.length()) {
                    // Each entry goes to BranchOffice as optJSONObject returns it. For example,
                    // with three entries where only the second has is_active false, sucursales
                    // ends with two branches in array order.
                    val sucursal = BranchOffice(array.optJSONObject(i))
                    // Only active branch offices are kept
                    if(sucursal.is_active)
                    {
                        sucursales.add(sucursal)
                    }

                }
            }
        }

    }


    /**
     * The keys match the ones the JSON constructor reads, so the result can be passed to
     * fromJsonString. Branches read back that way go through the same active filter.
     */
    fun toJsonString(): String {
        val jsonObject = JSONObject()

        jsonObject.put("_id", _id)
        jsonObject.put("nombre", nombre)
        jsonObject.put("rfc", rfc)
        jsonObject.put("mail", mail)
        jsonObject.put("usuarioMb", usuarioMb)
        jsonObject.put("usuarioSAP", usuarioSAP)
        jsonObject.put("domicilioFacturacion", domicilioFacturacion)
        jsonObject.put("listaPrecioMB", listaPrecioMB)
        jsonObject.put("cuentaMaestra", cuentaMaestra)

        // Each branch office is written with the keys BranchOffice reads back.
        jsonObject.put("sucursales", JSONArray(sucursales.map { sucursal ->
            val direccion = sucursal.direccion
            JSONObject().put("_id", sucursal._id).put("innerBranchId", sucursal.innerBranchId).put("nombre", sucursal.nombre)
                .put("is_active", sucursal.is_active).put("latitud", sucursal.latitud).put("longitud", sucursal.longitud)
                .put("direccion", JSONObject().put("_id", direccion._id).put("calle", direccion.calle).put("ciudad", direccion.ciudad)
                    .put("codigoPostal", direccion.codigoPostal).put("colonia", direccion.colonia).put("estado", direccion.estado)
                    .put("localidad", direccion.localidad).put("numeroExterior", direccion.numeroExterior)
                    .put("numeroInterior", direccion.numeroInterior))
        }))

        return jsonObject.toString()
    }


    companion object {
        /**
         * The JSONObject constructor throws JSONException when the text is not a valid JSON
         * object, and that exception propagates to the caller.
         */
        fun fromJsonString(jsonString: String): RazonSocial {
            val jsonObject = JSONObject(jsonString)
            return RazonSocial(jsonObject)
        }
    }


}
