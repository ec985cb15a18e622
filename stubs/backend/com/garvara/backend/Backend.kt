/*
 * Stand-in for the app's backend server, its app-version service, the host of the predictive
 * dictionary and the payment service's REST API, none of which can be had here. It listens on
 * 127.0.0.1 only, keeps its state in memory seeded from the json files of stubs/data/backend and computes its
 * answers from that state. Tests and the start command run it themselves.
 */
package com.garvara.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder

class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val bytes: ByteArray,
    /** the logged user's id, from the bearer token; null when the request carries none it knows */
    val userId: String?,
) {
    val body: String get() = String(bytes, Charsets.UTF_8)
    fun json(): JSONObject = if (body.isBlank()) JSONObject() else JSONObject(body)
    fun jsonArray(): JSONArray = JSONArray(body)
    /** the path's last segment, as in /v2/cards/{id} */
    val lastSegment: String get() = path.substringAfterLast('/')
}

class Reply(val code: Int, val contentType: String, val bytes: ByteArray) {
    companion object {
        /** the app's success shape: {"status":{"code":"0000","message":...},"result":...} */
        fun ok(result: Any?, message: String = "OK") = json(200, JSONObject()
            .put("status", JSONObject().put("code", "0000").put("message", message))
            .put("result", result ?: JSONObject.NULL))
        /** a failure: HTTP 4xx/5xx with {"message":...} */
        fun fail(code: Int, message: String) = json(code, JSONObject().put("message", message))
        fun json(code: Int, body: Any) = Reply(code, "application/json; charset=utf-8", body.toString().toByteArray())
        fun raw(contentType: String, bytes: ByteArray) = Reply(200, contentType, bytes)
    }
}

class Backend {
    private val routes = ArrayList<Triple<String, String, (Call) -> Reply>>()
    /** token -> user id of the sessions that log-in handed out */
    val sessions = HashMap<String, String>()
    /** every request served, "METHOD path", newest last */
    val log = ArrayList<String>()
    private var server: HttpServer? = null

    var port = 0
        private set
    val url: String get() = "http://127.0.0.1:$port"

    /**
     * Registers a handler for [method] and a path: an exact path, or a prefix ending in '/' that
     * takes the rest of the path (e.g. "/v2/cards/"). The longest matching route wins.
     * [open] routes need no token; the others answer 401 "Unauthorized." to an unknown token.
     */
    fun route(method: String, path: String, open: Boolean = false, handler: (Call) -> Reply) {
        routes.add(Triple(method, path, { call: Call ->
            if (!open && call.userId == null) Reply.fail(401, "Unauthorized.") else handler(call)
        }))
    }

    /** listens on [port] of 127.0.0.1 (0: any free port) */
    fun start(port: Int = 0): Backend {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> serve(ex) }
        s.start()
        server = s
        this.port = s.address.port
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.path
            val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val token = headers["authorization"]?.removePrefix("Bearer ")?.trim()
            val call = Call(ex.requestMethod, path, query, headers, ex.requestBody.readBytes(), token?.let { sessions[it] })
            synchronized(log) { log.add("${call.method} $path") }
            val handler = routes.filter { it.first == call.method && (it.second == path || (it.second.endsWith("/") && path.startsWith(it.second))) }
                .maxByOrNull { it.second.length }?.third
            synchronized(this) { handler?.invoke(call) } ?: Reply.fail(404, "No existe $path")
        } catch (e: Exception) {
            Reply.fail(500, "Error del servidor: ${e.message}")
        }
        ex.responseHeaders.add("Content-Type", reply.contentType)
        ex.sendResponseHeaders(reply.code, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        ex.responseBody.use { it.write(reply.bytes) }
    }

    companion object {
        /** a seed file of stubs/data/backend/, e.g. data("catalog") */
        fun data(name: String): JSONObject =
            JSONObject(Backend::class.java.getResource("/backend/$name.json")!!.readText())
    }
}
