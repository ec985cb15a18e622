/*
 * Stand-in for the backend server's order routes (/v2/pedidos/...: an order from the cart, history,
 * detail, status, buy-back, receipt), its survey flag, its shopping lists (/v2/buy-list/...), the
 * order upload from an Excel file (/v2/products/view-by-excel) and its BI report
 * (/v2/reports/bi-generation). State: the Sales of CartRoutes.kt (orders and lists seeded from
 * stubs/data/backend/orders.json), prices and stock from the catalogue of CatalogRoutes.kt.
 */
package com.garvara.backend

import org.json.JSONArray
import org.json.JSONObject
import org.w3c.dom.Element
import java.io.ByteArrayInputStream
import java.text.Normalizer
import java.time.Instant
import java.time.LocalDate
import java.util.zip.ZipInputStream
import javax.xml.parsers.DocumentBuilderFactory

/** the most an order may be worth when the purchase is split ("splitPurchase") */
private const val SPLIT_LIMIT = 2000.0

/** the body parts of a multipart/form-data request: name -> (file name or null, bytes) */
private fun Call.parts(): Map<String, Pair<String?, ByteArray>> {
    val text = String(bytes, Charsets.ISO_8859_1)   // one char a byte, so indices are byte offsets
    // the header's boundary, else the body's first line (the part delimiter)
    val boundary = headers["content-type"].orEmpty().substringAfter("boundary=", "").substringBefore(';').trim('"', ' ')
        .ifEmpty { text.substringBefore("\r\n").removePrefix("--").takeIf { text.startsWith("--") }.orEmpty() }
    // When the Content-Type header gives no boundary, this parser takes it from the body's first
    // line. The multipart format requires the boundary parameter, so a real server would not do
    // this. A body with neither gives an empty map, and view-by-excel then answers that the file
    // is missing.
    if (boundary.isEmpty()) return emptyMap()
    val out = LinkedHashMap<String, Pair<String?, ByteArray>>()
    // The body is split at every occurrence of "--boundary", not only where it starts a line after
    // CRLF as the multipart format defines the delimiter. The preamble falls into the dropped
    // first piece, and the closing "--boundary--" leaves a piece starting with "--", which ends
    // the loop.
    for (part in text.split("--$boundary").drop(1)) {
        if (part.startsWith("--")) break
        val headEnd = part.indexOf("\r\n\r\n")
        if (headEnd < 0) continue
        val head = part.substring(0, headEnd)
        // Only the name and filename are read from the part headers. A part's Content-Type and
        // Content-Transfer-Encoding have no effect, so the content is kept byte for byte as sent;
        // only the CRLF before the next delimiter is cut.
        val content = part.substring(headEnd + 4).removeSuffix("\r\n")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
        val filename = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        // A repeated field name keeps only its last part, whereas multipart/form-data allows
        // several parts with one name.
        out[name] = filename to content.toByteArray(Charsets.ISO_8859_1)
    }
    return out
}

/** the first sheet of an .xlsx file: its rows, each column letter -> cell text; null when it is none */
private fun xlsxRows(file: ByteArray): List<Map<String, String>>? {
    val entries = HashMap<String, ByteArray>()
    try {
        ZipInputStream(ByteArrayInputStream(file)).use { zip ->
            var e = zip.nextEntry
            while (e != null) {
                entries[e.name] = zip.readBytes()
                e = zip.nextEntry
            }
        }
    } catch (e: Exception) {
        return null
    }
    // The sheet is chosen by the number in its file name, e.g. sheet1.xml over sheet10.xml (1
    // against 10). In Office Open XML the tab order is set in xl/workbook.xml, which is not read
    // here, so a workbook whose first tab is stored as sheet2.xml gives another sheet.
    val sheetName = entries.keys.filter { it.startsWith("xl/worksheets/sheet") && it.endsWith(".xml") }
        .minByOrNull { it.filter(Char::isDigit).toIntOrNull() ?: Int.MAX_VALUE } ?: return null
    val parser = DocumentBuilderFactory.newInstance().newDocumentBuilder()
    fun elements(parent: Element, tag: String) = parent.getElementsByTagName(tag).let { l -> List(l.length) { l.item(it) as Element } }
    // All t elements under an si are joined, including those inside phonetic runs (rPh). Excel
    // shows only the base text of such a string.
    val shared = entries["xl/sharedStrings.xml"]?.let { xml ->
        elements(parser.parse(ByteArrayInputStream(xml)).documentElement, "si").map { si -> elements(si, "t").joinToString("") { it.textContent } }
    } ?: emptyList()
    val sheet = parser.parse(ByteArrayInputStream(entries[sheetName])).documentElement
    return elements(sheet, "row").map { row ->
        elements(row, "c").associate { c ->
            val value = elements(c, "v").firstOrNull()?.textContent.orEmpty()
            // Only shared and inline strings are mapped. Boolean cells come out as 1 or 0, and
            // dates come out as their day serial number, because Excel stores them as numbers
            // formatted by a style and styles.xml is not read.
            val text = when (c.getAttribute("t")) {
                "s" -> shared.getOrElse(value.toIntOrNull() ?: -1) { "" }
                "inlineStr" -> elements(c, "t").joinToString("") { it.textContent }
                else -> value
            }
            // The column key is the letters of the cell reference, e.g. B12 gives B, so every
            // row's map is keyed by A, B, C and so on.
            c.getAttribute("r").takeWhile { it.isLetter() } to text.trim()
        }
    }
}

/** "100001.0" or "1.00001E5" as "100001"; other text as it is */
private fun plainNumber(text: String): String {
    // Excel stores numbers as doubles, so a SKU typed as a number may arrive with a trailing .0 or
    // in exponent form. A value with a fraction, e.g. 12.5, is kept as written.
    val d = text.toDoubleOrNull() ?: return text
    return if (d == Math.floor(d) && !d.isInfinite()) d.toLong().toString() else text
}

private fun plainWord(text: String) =
    Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")

fun Backend.installOrders() {
    val sales = sales

    fun order(call: Call, id: String) = sales.orders.firstOrNull { it.optString("_id") == id && it.optString("userId") == call.userId }

    /** a stored order as the app parses it (Models/Order.kt, Models/OrderDetail.kt) */
    fun orderJson(order: JSONObject) = JSONObject(order.toString())

    // --- orders ----------------------------------------------------------------------------------

    // an order (several with splitPurchase, none over $2,000.00) from the cart; takes the pieces out
    // of stock and empties the cart
    route("POST", "/v2/pedidos/create") { call ->
        val body = call.json()
        val cart = sales.cartById(body.optString("cartId"))
        val method = body.optString("paymentMethod")
        val phone = body.optString("telefonoContacto").trim()
        val card = sales.cards.firstOrNull {
            it.optString("openpay_id") == body.optString("cardId") && it.optString("userId") == cart?.userId &&
                it.optString("razonSocialId") == cart.razonSocialId
        }
        val lines = cart?.lines?.toList().orEmpty()
        val over = sales.overStock(lines)
        val groups = ArrayList<ArrayList<SalesLine>>()
        var groupTotal = 0.0
        for (l in lines) {
            val total = sales.lineJson(l)?.getDouble("total") ?: 0.0
            if (groups.isEmpty() || body.optBoolean("splitPurchase") && groupTotal + total > SPLIT_LIMIT) {
                groups.add(ArrayList())
                groupTotal = 0.0
            }
            groups.last().add(l)
            groupTotal += total
        }
        when {
            cart == null || cart.userId != call.userId -> Reply.fail(404, "No existe el carrito")
            lines.isEmpty() -> Reply.fail(400, "Tu carrito está vacío")
            method != "EFECTIVO" && method != "TARJETA" -> Reply.fail(400, "Método de pago no válido: $method")
            method == "TARJETA" && card == null -> Reply.fail(400, "Selecciona una tarjeta registrada")
            !phone.matches(Regex("\\d{10}")) -> Reply.fail(400, "El número introducido no es un número telefónico")
            over.isNotEmpty() -> Reply.fail(409, "No hay existencia suficiente de: " + over.joinToString(", "))
            body.optBoolean("splitPurchase") && lines.any { (sales.lineJson(it)?.getDouble("total") ?: 0.0) > SPLIT_LIMIT } ->
                Reply.json(200, JSONObject()
                    .put("status", JSONObject().put("code", "1066").put("message", "Algunos productos superan la cantidad de \$2,000.00 MXN"))
                    .put("result", JSONObject.NULL))
            else -> {
                val innerBranchId = core.branch(cart.sucursalId)?.optInt("innerBranchId") ?: cart.innerBranchId.toIntOrNull() ?: 0
                val now = sales.iso(Instant.now())
                val made = groups.mapIndexed { part, group ->
                    sales.makeOrder(JSONObject()
                        .put("userId", cart.userId)
                        .put("razonSocialId", cart.razonSocialId)
                        .put("sucursalId", cart.sucursalId)
                        .put("innerBranchId", innerBranchId)
                        .put("paymentMethod", method)
                        .put("cardId", if (card != null) card.getString("openpay_id") else "")
                        .put("device_session_id", body.optString("device_session_id"))
                        .put("requiereFactura", body.optBoolean("requiereFactura"))
                        .put("splitPart", if (groups.size > 1) part + 1 else 0)
                        .put("telefonoContacto", phone)
                        .put("referencias", body.optString("referencias"))
                        .put("observaciones", body.optString("referencias").trim())
                        .put("frontEnd", body.optString("frontEnd"))
                        .put("vend", "")
                        .put("syncFZN", "PENDIENTE")
                        .put("historial", JSONArray().put(JSONObject().put("tipo", "PE").put("fecha", now))),
                        group, now, body.optBoolean("pickup"))
                }
                sales.takeStock(lines)
                sales.orders.addAll(made)
                cart.lines.clear()
                cart.updated = now
                Reply.ok(JSONArray(made.map { orderJson(it) }),
                    "Pedido realizado: " + made.joinToString(", ") { it.getString("_id") })
            }
        }
    }

    // the user's orders at the branch, newest first (sort "ASC": oldest first), since sortDate
    // ("yyyy-MM-dd", "" = all), limit a page, skip = the page (1, 2, ...)
    route("POST", "/v2/pedidos/getOrders") { call ->
        val body = call.json()
        val user = call.bodyUser(body)
        val inner = body.optInt("innerBranchId")
        val since = sales.parseDay(body.optString("sortDate"))
        val limit = body.optInt("limit", 10).coerceAtLeast(1)
        val page = body.optInt("skip", 1).coerceAtLeast(1)
        val found = sales.orders.filter {
            it.optString("userId") == user && (inner == 0 || it.optInt("innerBranchId") == inner) &&
                (since == null || !sales.day(it.getString("fechaEmision")).isBefore(since))
        }.sortedBy { it.getString("fechaEmision") }
        val sorted = if (body.optString("sort", "DESC") == "ASC") found else found.reversed()
        Reply.ok(JSONArray(sorted.drop((page - 1) * limit).take(limit).map { orderJson(it) }),
            if (sorted.isEmpty()) "No tienes pedidos disponibles." else "Pedidos encontrados")
    }

    // one order with its products and status ("tipo")
    route("POST", "/v2/pedidos/getSpecificOrder") { call ->
        val order = order(call, call.json().optString("orderId"))
        if (order == null) Reply.fail(404, "No existe el pedido") else Reply.ok(orderJson(order), "Pedido encontrado")
    }

    // the order's status code: PE, RE, SU, SUR, RT, EN or CA
    route("POST", "/v2/pedidos/getStatus") { call ->
        val order = order(call, call.json().optString("orderId"))
        if (order == null) Reply.fail(404, "No existe el pedido") else Reply.ok(order.getString("tipo"), "Estatus del pedido")
    }

    // buy-back: the order's products into the cart of the razón social and branch, as many as the
    // stock allows
    route("POST", "/v2/pedidos/buyback") { call ->
        val body = call.json()
        val order = order(call, body.optString("orderId"))
        if (order == null) {
            Reply.fail(404, "No existe el pedido")
        } else {
            val cart = sales.cart(call.bodyUser(body), body.optString("razonSocialId"), body.optString("sucursalId"))
            val short = ArrayList<String>()
            var added = 0
            for (p in order.getJSONArray("products").salesObjects()) {
                val sap = p.optString("articuloSKU")
                val loteId = p.optString("ofertaLoteId").takeIf { catalog.lot(it) != null } ?: ""
                val current = cart.line(sap, loteId)?.quantity ?: 0
                val stock = sales.stock(SalesLine(sap, loteId, 0))
                val quantity = minOf(current + p.optInt("quantity"), stock)
                if (quantity < current + p.optInt("quantity")) short.add(p.optString("descripcion"))
                if (quantity > current && sales.setQuantity(cart, sap, loteId, quantity) == null) added += quantity - current
            }
            when {
                added == 0 -> Reply.fail(409, "Los productos de este pedido no tienen existencia")
                short.isEmpty() -> Reply.ok(sales.cartJson(cart), "Se agregaron $added piezas a tu carrito")
                else -> Reply.ok(sales.cartJson(cart), "Se agregaron $added piezas a tu carrito; sin existencia suficiente: " + short.joinToString(", "))
            }
        }
    }

    // the receipt, opened in the browser (no token)
    route("GET", "/v2/pedidos/createReceipt/", open = true) { call ->
        val order = sales.orders.firstOrNull { it.optString("_id") == call.lastSegment }
        if (order == null) {
            Reply.fail(404, "No existe el pedido")
        } else {
            val rows = order.getJSONArray("products").salesObjects().joinToString("") {
                "<tr><td>${it.optString("articuloSKU")}</td><td>${it.optString("descripcion")}</td><td>${it.optInt("quantity")}</td>" +
                    "<td>${"%.2f".format(it.optDouble("precioTotal"))}</td><td>${"%.2f".format(it.optDouble("total"))}</td></tr>"
            }
            val html = "<html><head><meta charset=\"utf-8\"><title>Pedido ${order.getString("_id")}</title></head><body>" +
                "<h1>Pedido ${order.getString("_id")}</h1><p>Fecha: ${order.getString("fechaEmision")}</p>" +
                "<table><tr><th>SKU</th><th>Producto</th><th>Piezas</th><th>Precio</th><th>Importe</th></tr>$rows</table>" +
                "<p>Subtotal: ${"%.2f".format(order.optDouble("importe"))} MXN</p><p>IVA: ${"%.2f".format(order.optDouble("impuesto"))} MXN</p>" +
                "<p>Envío: ${"%.2f".format(order.optDouble("envio"))} MXN</p><p>Total: ${"%.2f".format(order.optDouble("importeTotal"))} MXN</p>" +
                "</body></html>"
            Reply.raw("text/html; charset=utf-8", html.toByteArray())
        }
    }

    // whether the user has the survey ?id= pending
    route("GET", "/v2/survey/has-pending-answer") { call ->
        val pending = sales.surveys.optJSONArray(call.query["id"].orEmpty())?.let { ids ->
            (0 until ids.length()).any { ids.optString(it) == call.query["userId"].orEmpty().ifEmpty { call.userId } }
        } ?: false
        Reply.ok(pending, if (pending) "Encuesta pendiente" else "Sin encuestas pendientes")
    }

    // --- shopping lists --------------------------------------------------------------------------

    /** a product of a list as the app parses it: the catalogue's, with the wanted pieces */
    fun listProduct(line: SalesLine): JSONObject? {
        val product = catalog.product(line.sap) ?: return null
        val rate = product.optDouble("impuesto", 0.0)
        val price = product.optDouble("precioMB")
        return catalog.view(product).put("quantity", line.quantity).put("solicitud", line.quantity)
            .put("impuestoNormalTotal", sales.round2(price - price / (1 + rate)))
    }

    fun listJson(list: JSONObject) = JSONObject(list.toString())
        .put("products", JSONArray(sales.listLines[list.getString("_id")].orEmpty().mapNotNull { listProduct(it) }))

    fun list(call: Call, id: String) = sales.lists.firstOrNull { it.optString("_id") == id && it.optString("userId") == call.userId }

    // the user's lists of the razón social
    route("POST", "/v2/buy-list/list/") { call ->
        val body = call.json()
        val user = call.bodyUser(body)
        val found = sales.lists.filter { it.optString("userId") == user && it.optString("razon_social_id") == body.optString("razonSocialId") }
        Reply.ok(JSONArray(found.map { listJson(it) }), "Listas de compras")
    }

    // a new list (a name is required); answers [the list]
    route("POST", "/v2/buy-list/create") { call ->
        val body = call.json()
        val name = body.optString("nombre").trim()
        if (name.isEmpty()) {
            Reply.fail(400, "El nombre de la lista es obligatorio")
        } else {
            val now = sales.iso(Instant.now())
            val list = JSONObject().put("_id", sales.newId("bl")).put("nombre", name).put("userId", call.bodyUser(body))
                .put("razon_social_id", body.optString("razonSocialId")).put("is_active", true)
                .put("created_at", now).put("updated_at", now).put("__v", 0)
            val lines = ArrayList<SalesLine>()
            for (p in body.optJSONArray("products")?.salesObjects().orEmpty())
                if (catalog.product(p.optString("no_sap")) != null) lines.add(SalesLine(p.optString("no_sap"), "", maxOf(1, p.optInt("quantity", 1))))
            sales.lists.add(list)
            sales.listLines[list.getString("_id")] = lines
            Reply.ok(JSONArray().put(listJson(list)), "Lista $name creada")
        }
    }

    // deletes the user's lists named in buylists
    route("POST", "/v2/buy-list/deleteMany") { call ->
        val ids = call.json().optJSONArray("buylists") ?: JSONArray()
        val gone = (0 until ids.length()).mapNotNull { list(call, ids.optString(it)) }
        if (gone.isEmpty()) {
            Reply.fail(404, "No existen las listas")
        } else {
            sales.lists.removeAll(gone)
            gone.forEach { sales.listLines.remove(it.getString("_id")) }
            Reply.ok(JSONArray(gone.map { it.getString("_id") }), "Listas eliminadas")
        }
    }

    // a list's products; with stock 1 split into productsWithStock / productsWithoutStock
    route("POST", "/v2/buy-list/view") { call ->
        val body = call.json()
        val list = list(call, body.optString("listId"))
        if (list == null) {
            Reply.fail(404, "No existe la lista")
        } else {
            val products = sales.listLines[list.getString("_id")].orEmpty().mapNotNull { listProduct(it) }
            if (body.optInt("stock") == 1) {
                val (with, without) = products.partition { it.optInt("existencia") > 0 }
                Reply.ok(JSONObject().put("productsWithStock", JSONArray(with)).put("productsWithoutStock", JSONArray(without)),
                    "Existencias de la lista")
            } else {
                Reply.ok(JSONArray(products), "Productos de la lista")
            }
        }
    }

    // adds products to a list (those already in it stay as they are); answers the added ones
    route("POST", "/v2/buy-list/add-product") { call ->
        val body = call.json()
        val list = list(call, body.optString("listId"))
        if (list == null) {
            Reply.fail(404, "No existe la lista")
        } else {
            val lines = sales.listLines.getOrPut(list.getString("_id")) { ArrayList() }
            val added = ArrayList<SalesLine>()
            for (p in body.optJSONArray("products")?.salesObjects().orEmpty()) {
                val product = catalog.product(p.optString("no_sap")) ?: continue
                val sap = product.getString("no_sap")
                if (lines.none { it.sap == sap }) SalesLine(sap, "", maxOf(1, p.optInt("quantity", 1))).also { lines.add(it); added.add(it) }
            }
            list.put("updated_at", sales.iso(Instant.now()))
            Reply.ok(JSONObject().put("_id", list.getString("_id")).put("nombre", list.getString("nombre"))
                .put("products", JSONArray(added.mapNotNull { listProduct(it) })), "Productos agregados a la lista")
        }
    }

    // takes the SKUs in products out of a list; answers the products left
    route("POST", "/v2/buy-list/remove-product") { call ->
        val body = call.json()
        val list = list(call, body.optString("listId"))
        if (list == null) {
            Reply.fail(404, "No existe la lista")
        } else {
            val saps = body.optJSONArray("products")?.let { a -> (0 until a.length()).map { a.optString(it) } }.orEmpty()
            val lines = sales.listLines.getOrPut(list.getString("_id")) { ArrayList() }
            lines.removeAll { it.sap in saps }
            list.put("updated_at", sales.iso(Instant.now()))
            Reply.ok(JSONObject().put("_id", list.getString("_id")).put("products", JSONArray(lines.mapNotNull { listProduct(it) })),
                "Productos eliminados de la lista")
        }
    }

    // --- order upload from an Excel file -----------------------------------------------------------

    // the file part "productos" (.xlsx, first sheet: SKU and quantity columns, found by their header
    // or else A and B; an optional description column): the rows with stock, without stock and not
    // in the catalogue
    route("POST", "/v2/products/view-by-excel") { call ->
        val file = call.parts()["productos"]?.second
        val rows = file?.let { xlsxRows(it) }
        if (file == null) {
            Reply.fail(400, "Falta el archivo de productos")
        } else if (rows == null) {
            Reply.fail(400, "El archivo no es un Excel (.xlsx) válido")
        } else {
            var skuCol = "A"
            var qtyCol = "B"
            var descCol = ""
            val header = rows.take(5).indexOfFirst { r -> r.values.any { t -> listOf("sku", "sap", "codigo", "clave").any { plainWord(t).contains(it) } } }
            for ((col, text) in if (header >= 0) rows[header] else emptyMap()) {
                val t = plainWord(text)
                when {
                    listOf("sku", "sap", "codigo", "clave").any { t.contains(it) } -> skuCol = col
                    listOf("cant", "pieza", "qty").any { t.contains(it) } -> qtyCol = col
                    listOf("desc", "nombre", "producto").any { t.contains(it) } -> descCol = col
                }
            }
            val wanted = LinkedHashMap<String, Int>()
            val names = HashMap<String, String>()
            for (r in rows.drop(header + 1)) {
                val sap = plainNumber(r[skuCol].orEmpty())
                if (sap.isEmpty()) continue
                wanted[sap] = (wanted[sap] ?: 0) + maxOf(1, r[qtyCol]?.toDoubleOrNull()?.toInt() ?: 1)
                names.putIfAbsent(sap, r[descCol].orEmpty())
            }
            val with = JSONArray()
            val without = JSONArray()
            val notFound = JSONArray()
            for ((sap, quantity) in wanted) {
                val product = catalog.product(sap)
                val stock = product?.optInt("existencia") ?: 0
                when {
                    product == null -> notFound.put(JSONObject().put("no_sap", sap).put("descripcion", names[sap].orEmpty()))
                    stock > 0 -> with.put(listProduct(SalesLine(product.getString("no_sap"), "", minOf(quantity, stock))))
                    else -> without.put(listProduct(SalesLine(product.getString("no_sap"), "", quantity)))
                }
            }
            Reply.ok(JSONObject().put("products_with_exist", with).put("products_without_exist", without)
                .put("products_not_found", notFound), "Archivo procesado")
        }
    }

    // --- BI ----------------------------------------------------------------------------------------

    // the user's orders at the branch (cancelled ones aside) added up: in the period
    // initial_date..final_date, of last month and of this month; narrowed to the category names in
    // "categories" or the SKUs in "products"
    route("POST", "/v2/reports/bi-generation") { call ->
        val body = call.json()
        val from = sales.parseDay(body.optString("initial_date"))
        val to = sales.parseDay(body.optString("final_date"))
        if (from == null || to == null || to.isBefore(from)) {
            Reply.fail(400, "El periodo no es válido")
        } else {
            val categories = body.optJSONArray("categories")?.let { a -> (0 until a.length()).map { a.optString(it) } }.orEmpty()
            val saps = body.optJSONArray("products")?.let { a -> (0 until a.length()).map { a.optString(it) } }.orEmpty()
            val sucursal = body.optString("sucursalId")
            fun categoryOf(sap: String) = catalog.category(catalog.product(sap)?.optString("categoryId"))?.optString("name") ?: "Sin categoría"
            // (day, product line) of every piece bought
            val bought = sales.orders.filter {
                it.optString("userId") == call.userId && it.optString("tipo") != "CA" &&
                    (sucursal.isEmpty() || it.optString("sucursalId") == sucursal)
            }.flatMap { o -> o.getJSONArray("products").salesObjects().map { sales.day(o.getString("fechaEmision")) to it } }
                .filter { (_, p) ->
                    (categories.isEmpty() || categoryOf(p.optString("articuloSKU")) in categories) &&
                        (saps.isEmpty() || p.optString("articuloSKU") in saps)
                }
            fun pieces(list: List<Pair<LocalDate, JSONObject>>) = list.sumOf { it.second.optInt("quantity") }
            val today = LocalDate.now()
            val inPeriod = bought.filter { !it.first.isBefore(from) && !it.first.isAfter(to) }
            val total = pieces(inPeriod)
            val lastMonth = today.minusMonths(1)
            val topSeller = inPeriod.groupBy { it.second.optString("articuloSKU") }.map { (_, l) ->
                JSONObject().put("total", pieces(l)).put("description", l.first().second.optString("descripcion"))
            }.sortedByDescending { it.getInt("total") }.take(10)
            val byCategory = inPeriod.groupBy { categoryOf(it.second.optString("articuloSKU")) }.map { (name, l) ->
                JSONObject().put("name", name).put("percentage", sales.round2(100.0 * pieces(l) / total))
            }.sortedByDescending { it.getDouble("percentage") }
            val perDay = inPeriod.groupBy { it.first }.toSortedMap().map { (day, l) ->
                JSONObject().put("date", day.toString()).put("pieces_farmazon", pieces(l).toDouble())
            }
            Reply.ok(JSONObject()
                .put("total_products", total)
                .put("total_products_last_month", pieces(bought.filter { it.first.year == lastMonth.year && it.first.month == lastMonth.month }))
                .put("total_products_actually_month", pieces(bought.filter { it.first.year == today.year && it.first.month == today.month }))
                .put("top_seller", JSONArray(topSeller))
                .put("purchases_by_categories", JSONArray(byCategory))
                .put("pieces_per_day", JSONArray(perDay)), "Estadísticas generadas")
        }
    }
}
