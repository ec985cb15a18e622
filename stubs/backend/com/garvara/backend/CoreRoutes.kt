/*
 * Stand-in for the backend server's user routes (log-in, password recovery, device registration,
 * preventista client lookup) and for the app-version service. State: users, razones sociales,
 * billing addresses, branches and centres seeded from stubs/data/backend/core.json, kept in memory
 * per Backend; the address routes (AddressRoutes.kt) work on the same state.
 */
package com.garvara.backend

import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.WeakHashMap

/** users, razones sociales, billing addresses, branches and centres of one Backend */
class Core(seed: JSONObject) {
    /** {"android":{minVersion,minBuild,latestVersion,latestBuild},"url","message"}; tests may change it */
    val appVersion: JSONObject = seed.getJSONObject("appVersion")
    val users: MutableList<JSONObject> = seed.getJSONArray("users").objects()
    /** the RFC objects ("razones sociales"), each with the owner's "userId" */
    val razones: MutableList<JSONObject> = seed.getJSONArray("razonesSociales").objects()
    val direcciones: MutableList<JSONObject> = seed.getJSONArray("direcciones").objects()
    /** every branch, inactive ones included, each with its "razonSocialId" */
    val branches: MutableList<JSONObject> = seed.getJSONArray("sucursales").objects()
    /** the centres; "openpay" tells whether a centre takes cards */
    val centres: MutableList<JSONObject> = seed.getJSONArray("centros").objects()
    /** user id -> (device id -> the last saveDeviceInfo body of that device) */
    val devices = LinkedHashMap<String, LinkedHashMap<String, JSONObject>>()
    /** emails for which a password reset was asked, oldest first */
    val recoverRequests = ArrayList<String>()
    private var nextBranch = 100

    fun user(id: String?) = users.firstOrNull { it.optString("_id") == id }
    fun userByEmail(email: String?) = users.firstOrNull { it.optString("email").equals(email?.trim(), ignoreCase = true) }
    fun razon(id: String?) = razones.firstOrNull { it.optString("_id") == id }
    fun razonesOf(userId: String?) = razones.filter { it.optString("userId") == userId }
    fun direccion(id: String?) = direcciones.firstOrNull { it.optString("_id") == id }
    fun branch(id: String?) = branches.firstOrNull { it.optString("_id") == id }
    fun activeBranchesOf(razonId: String?) =
        branches.filter { it.optString("razonSocialId") == razonId && it.optBoolean("is_active") }
    fun centreByInner(innerBranchId: Int) = centres.firstOrNull { it.optInt("innerBranchId") == innerBranchId }
    fun newBranchId() = "suc" + (++nextBranch)

    /** a user as the app receives it: no password, no seed-only keys */
    fun publicUser(user: JSONObject) = JSONObject(user.toString()).apply { remove("password"); remove("innerBranchId") }
    /** a branch as the app parses it (Models/BranchOffice.kt) */
    fun publicBranch(branch: JSONObject) = JSONObject(branch.toString()).apply { remove("razonSocialId") }
    /** a centre as the app parses it (Models/Centro.kt) */
    fun publicCentre(centre: JSONObject) = JSONObject(centre.toString()).apply { remove("openpay") }
    /** an RFC object as the app parses it (Models/RazonSocial.kt), with its active branches */
    fun publicRazon(razon: JSONObject) = JSONObject(razon.toString()).apply {
        remove("userId")
        put("sucursales", JSONArray(activeBranchesOf(razon.optString("_id")).map { publicBranch(it) }))
    }
}

private val cores = WeakHashMap<Backend, Core>()

/** the user/address state of this Backend, seeded from core.json on first use */
val Backend.core: Core get() = synchronized(cores) { cores.getOrPut(this) { Core(Backend.data("core")) } }

private fun JSONArray.objects(): MutableList<JSONObject> = MutableList(length()) { getJSONObject(it) }

/** -1, 0 or 1 as version text a is below, equal to or above b ("2.4.9" < "2.4.10") */
private fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.trim().toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

fun Backend.installCore() {
    val core = core

    // log-in: checks the password, opens a session and answers the token and the user
    route("POST", "/v2/user/loginV2", open = true) { call ->
        val body = call.json()
        val user = core.userByEmail(body.optString("email"))
        if (user == null || user.optString("password") != body.optString("password")) {
            Reply.fail(401, "Correo o contraseña incorrectos")
        } else {
            val token = UUID.randomUUID().toString()
            sessions[token] = user.getString("_id")
            Reply.ok(JSONObject().put("token", token).put("user", core.publicUser(user)), "Bienvenido")
        }
    }

    // password recovery by email
    route("POST", "/v2/user/resetpasswordemail", open = true) { call ->
        val email = call.json().optString("email").trim()
        if (core.userByEmail(email) == null) {
            Reply.fail(404, "No existe una cuenta con el correo $email")
        } else {
            core.recoverRequests.add(email)
            Reply.ok(JSONObject().put("email", email), "Te enviamos un correo para restaurar tu contraseña")
        }
    }

    // device registration, kept per user and device
    route("POST", "/v2/device/saveDeviceInfo") { call ->
        val body = call.json()
        val deviceId = body.optString("deviceId")
        if (deviceId.isEmpty()) {
            Reply.fail(400, "Falta el identificador del dispositivo")
        } else {
            core.devices.getOrPut(call.userId!!) { LinkedHashMap() }[deviceId] = body
            Reply.ok(body, "Dispositivo registrado")
        }
    }

    // app-version service (the app's urlCheckAppVersion): needsUpdate below the latest version,
    // forceUpdate below the minimum one
    route("POST", "/v1/checkAppVersion", open = true) { call ->
        val body = call.json()
        val os = body.optString("os", "android").lowercase()
        val rules = core.appVersion.optJSONObject(os)
        if (rules == null) {
            Reply.fail(400, "Sistema operativo no soportado: $os")
        } else {
            val version = body.optString("appVersion")
            val build = body.optInt("build")
            val below = { minVersion: String, minBuild: Int ->
                val c = compareVersions(version, minVersion)
                c < 0 || (c == 0 && build < minBuild)
            }
            val forceUpdate = below(rules.optString("minVersion"), rules.optInt("minBuild"))
            val needsUpdate = forceUpdate || below(rules.optString("latestVersion"), rules.optInt("latestBuild"))
            Reply.ok(JSONObject()
                .put("needsUpdate", needsUpdate)
                .put("forceUpdate", forceUpdate)
                .put("url", core.appVersion.optString("url"))
                .put("message", if (needsUpdate) core.appVersion.optString("message") else ""),
                if (needsUpdate) "Actualización disponible" else "Versión actual")
        }
    }

    // preventista: the client's razón social by its MyBusiness and SAP numbers
    route("POST", "/v2/user/userDataForPreventista") { call ->
        val body = call.json()
        val mb = body.optString("mybusiness").trim()
        val sap = body.optString("numero_sap").trim()
        val found = core.razones.filter {
            it.optString("usuarioMb").equals(mb, ignoreCase = true) && it.optString("usuarioSAP") == sap
        }
        if (found.isEmpty()) {
            Reply.fail(404, "No se encontró un cliente con MyBusiness $mb y número SAP $sap")
        } else {
            Reply.ok(JSONArray(found.map {
                JSONObject()
                    .put("_id", it.getString("_id"))
                    .put("nombre", it.optString("nombre"))
                    .put("usuarioSAP", it.optString("usuarioSAP"))
                    .put("usuarioMb", it.optString("usuarioMb"))
                    .put("correo", it.optString("mail"))
                    .put("rfc", it.optString("rfc"))
                    .put("user_id", it.optString("userId"))
            }), "Cliente encontrado")
        }
    }
}
