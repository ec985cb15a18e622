/*
 * Stand-in for the backend server's address routes: razones sociales (fiscal data), billing
 * addresses, branches (list, detail, create, update, deactivate) and their centres. Works on the
 * in-memory state of CoreRoutes.kt (Backend.core), so what the app creates, updates or
 * deactivates is kept for the later calls.
 */
package com.garvara.backend

import org.json.JSONArray
import org.json.JSONObject

/** the address keys a branch keeps from a create or update body */
private val addressKeys = listOf("calle", "numeroInterior", "numeroExterior", "colonia", "localidad", "poblacion",
    "ciudad", "estado", "codigoPostal")

fun Backend.installAddresses() {
    val core = core

    // the user's razones sociales, grouped as the app reads them: result.razonesSociales[].rfcs[]
    route("POST", "/v2/rfc/obtainFiscalData") { call ->
        val user = core.userByEmail(call.json().optString("email")) ?: core.user(call.userId)!!
        val rfcs = core.razonesOf(user.getString("_id"))
        val groups = JSONArray()
        if (rfcs.isNotEmpty()) {
            groups.put(JSONObject()
                .put("usuarioMb", user.optString("usuarioMb"))
                .put("innerBranchId", user.optString("innerBranchId"))
                .put("rfcs", JSONArray(rfcs.map { core.publicRazon(it) })))
        }
        Reply.ok(JSONObject().put("razonesSociales", groups),
            if (rfcs.isEmpty()) "No hay razones sociales registradas" else "Razones sociales obtenidas")
    }

    // billing address of a razón social: /v2/direccion/{domicilioFacturacion}
    route("GET", "/v2/direccion/") { call ->
        val direccion = core.direccion(call.lastSegment)
        if (direccion == null) {
            Reply.fail(404, "No se encontró el domicilio de facturación")
        } else {
            Reply.ok(direccion, "Domicilio de facturación obtenido")
        }
    }

    // the active branches of a razón social
    route("GET", "/v2/sucursal/getByRazonSocialId") { call ->
        val razonId = call.query["razonSocialId"]
        if (core.razon(razonId) == null) {
            Reply.fail(404, "No se encontró la razón social $razonId")
        } else {
            val list = core.activeBranchesOf(razonId)
            Reply.ok(JSONArray(list.map { core.publicBranch(it) }),
                if (list.isEmpty()) "No hay sucursales registradas" else "Sucursales obtenidas")
        }
    }

    // one branch by id
    route("POST", "/v2/sucursal/getBranchOffice") { call ->
        val branch = core.branch(call.json().optString("sucursalId"))
        if (branch == null) {
            Reply.fail(404, "No se encontró la sucursal")
        } else {
            Reply.ok(core.publicBranch(branch), "Sucursal obtenida")
        }
    }

    // a new branch of a razón social; answers the razón social's whole branch list
    route("POST", "/v2/sucursal/create") { call ->
        val body = call.json()
        val razonId = body.optString("razonSocialId")
        val razon = core.razon(razonId)
        val data = body.optJSONObject("branch")
        if (razon == null) {
            Reply.fail(404, "No se encontró la razón social $razonId")
        } else if (data == null || data.optString("nombre").isBlank()) {
            Reply.fail(400, "Falta el nombre de la sucursal")
        } else {
            val id = core.newBranchId()
            // the centre follows the razón social's: the one sent, else the owner's, else its first branch's
            val inner = data.optString("innerBranchId").ifBlank { core.user(razon.optString("userId"))?.optString("innerBranchId") ?: "" }
                .ifBlank { core.branches.firstOrNull { it.optString("razonSocialId") == razonId }?.optString("innerBranchId") ?: "" }
                .ifBlank { core.centres.first().optInt("innerBranchId").toString() }
            val direccion = JSONObject().put("_id", "dirS" + id.removePrefix("suc"))
            val sent = data.optJSONObject("direccion") ?: JSONObject()
            for (k in addressKeys) if (sent.has(k)) direccion.put(k, sent.get(k))
            core.branches.add(JSONObject()
                .put("_id", id)
                .put("razonSocialId", razonId)
                .put("nombre", data.optString("nombre").trim())
                .put("innerBranchId", inner)
                .put("is_active", true)
                .put("latitud", data.optDouble("latitud", 0.0))
                .put("longitud", data.optDouble("longitud", 0.0))
                .put("direccion", direccion))
            Reply.ok(JSONArray(core.activeBranchesOf(razonId).map { core.publicBranch(it) }), "Sucursal creada correctamente")
        }
    }

    // edits a branch; the app sends PATCH, or POST with X-HTTP-Method-Override where PATCH can't be sent
    val update = { call: Call ->
        val body = call.json()
        val branch = core.branch(body.optString("id"))
        if (branch == null) {
            Reply.fail(404, "No se encontró la sucursal")
        } else {
            if (body.optString("nombre").isNotBlank()) branch.put("nombre", body.optString("nombre").trim())
            if (body.optString("innerBranchId").isNotBlank()) branch.put("innerBranchId", body.optString("innerBranchId"))
            if (body.has("latitud")) branch.put("latitud", body.optDouble("latitud", 0.0))
            if (body.has("longitud")) branch.put("longitud", body.optDouble("longitud", 0.0))
            val sent = body.optJSONObject("direccion")
            if (sent != null) {
                val direccion = branch.optJSONObject("direccion") ?: JSONObject().put("_id", "dirS" + branch.getString("_id").removePrefix("suc"))
                for (k in addressKeys) if (sent.has(k)) direccion.put(k, sent.get(k))
                branch.put("direccion", direccion)
            }
            Reply.ok(core.publicBranch(branch), "Sucursal actualizada correctamente")
        }
    }
    route("PATCH", "/v2/sucursal/update", handler = update)
    route("POST", "/v2/sucursal/update", handler = update)

    // deactivates a branch: /v2/sucursal/deactivate/{id}
    route("DELETE", "/v2/sucursal/deactivate/") { call ->
        val branch = core.branch(call.lastSegment)
        if (branch == null) {
            Reply.fail(404, "No se encontró la sucursal")
        } else {
            branch.put("is_active", false)
            Reply.ok(core.publicBranch(branch), "Sucursal eliminada correctamente")
        }
    }

    // the centre that serves a branch (one object)
    route("POST", "/v2/center/GetByIdSucursal") { call ->
        val branch = core.branch(call.json().optString("idSucursal"))
        val centre = branch?.let { core.centreByInner(it.optInt("innerBranchId")) }
        if (branch == null) {
            Reply.fail(404, "No se encontró la sucursal")
        } else if (centre == null) {
            Reply.fail(404, "La sucursal ${branch.optString("nombre")} no tiene centro asignado")
        } else {
            Reply.ok(core.publicCentre(centre), "Centro obtenido")
        }
    }

    // whether the centre of a branch takes card payments
    route("POST", "/v2/center/isReadyToPaywithCard") { call ->
        val centre = core.centreByInner(call.json().optInt("innerBranchId"))
        Reply.ok(centre?.optBoolean("openpay") ?: false,
            if (centre?.optBoolean("openpay") == true) "El centro acepta pago con tarjeta" else "El centro no acepta pago con tarjeta")
    }
}
