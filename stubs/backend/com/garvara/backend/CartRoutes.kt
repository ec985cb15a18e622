/*
 * Stand-in for the backend server's cart routes (/v2/cart/...). State: one cart per user, razón
 * social and branch, kept in memory per Backend next to the orders, shopping lists and cards of
 * OrderRoutes.kt and PaymentRoutes.kt (seeded from stubs/data/backend/orders.json). Prices and
 * stock come from the live catalogue of CatalogRoutes.kt.
 */
package com.garvara.backend

import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

/** one line of a cart, a shopping list or an order: a product (and lot) and its quantity */
class SalesLine(val sap: String, val loteId: String, var quantity: Int)

/** a cart of a user for a razón social and branch */
class SalesCart(val id: String, val userId: String, val razonSocialId: String, val sucursalId: String, val created: String) {
    val lines = ArrayList<SalesLine>()
    var updated = created
    var innerBranchId = ""
    fun line(sap: String, loteId: String) = lines.firstOrNull { it.sap == sap && it.loteId == loteId }
}

/** carts, orders, shopping lists, cards and payment tokens of one Backend */
class Sales(val catalog: Catalog, seed: JSONObject) {
    val carts = ArrayList<SalesCart>()
    /** the orders, as stored (the app's Order/OrderDetail keys plus owner, branch and status keys) */
    val orders = ArrayList<JSONObject>()
    /** shopping lists: _id, nombre, userId, razon_social_id, created_at, updated_at, lines */
    val lists = ArrayList<JSONObject>()
    val listLines = HashMap<String, ArrayList<SalesLine>>()
    /** saved cards, as the app parses them (Models/Card.kt) plus "customerId" */
    val cards = ArrayList<JSONObject>()
    /** card tokens of the payment service stand-in: token id -> the card it stands for */
    val tokens = LinkedHashMap<String, JSONObject>()
    /** bodies of /v2/openpay-error-log, oldest first */
    val paymentErrors = ArrayList<JSONObject>()
    /** {"_id","articuloSKU","descripcion","linea","precio" (without tax),"impuesto" (rate),"freeFrom"} */
    val shipping: JSONObject = seed.getJSONObject("shipping")
    /** {"MerchantId",...} handed out by /v2/openpay/getCredentials */
    val openpay: JSONObject = seed.getJSONObject("openpay")
    /** survey id -> ids of the users who have it pending */
    val surveys: JSONObject = seed.getJSONObject("surveys")
    private var nextId = 1000

    fun newId(prefix: String) = prefix + (++nextId)

    fun round2(x: Double) = Math.round(x * 100) / 100.0

    private val isoFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneId.of("UTC"))

    /** an ISO time as the app shows it ("2024-03-05T14:30:00.000Z") */
    fun iso(instant: Instant): String = isoFormat.format(instant)

    /** the local day of an ISO time */
    fun day(iso: String): LocalDate = Instant.parse(iso).atZone(ZoneId.systemDefault()).toLocalDate()

    /** a day the app writes "yyyy-MM-dd" or unpadded "yyyy-M-d"; null when it is none */
    fun parseDay(text: String): LocalDate? {
        val p = text.trim().split('-').map { it.toIntOrNull() }
        if (p.size != 3 || p.any { it == null }) return null
        return try { LocalDate.of(p[0]!!, p[1]!!, p[2]!!) } catch (e: Exception) { null }
    }

    init {
        for (o in seed.getJSONArray("orders").salesObjects()) {
            val lines = o.getJSONArray("products").salesObjects().map { SalesLine(it.getString("no_sap"), it.optString("ofertaLoteId"), it.getInt("quantity")) }
            val date = Instant.now().minusSeconds(o.getLong("daysAgo") * 86400 + o.optLong("hour", 10) * 60)
            o.remove("daysAgo"); o.remove("hour"); o.remove("products")
            orders.add(makeOrder(o, lines, iso(date), o.optBoolean("pickup")))
        }
        for (l in seed.getJSONArray("buyLists").salesObjects()) {
            listLines[l.getString("_id")] = ArrayList(l.getJSONArray("products").salesObjects().map { SalesLine(it.getString("no_sap"), "", it.optInt("quantity", 1)) })
            l.remove("products")
            lists.add(l)
        }
        cards.addAll(seed.getJSONArray("cards").salesObjects())
    }

    // --- prices and stock ------------------------------------------------------------------------

    /** the unit price with tax of [line]'s product (lot, offer) */
    fun unitPrice(product: JSONObject, line: SalesLine) =
        catalog.unitPrice(product, line.quantity, line.loteId.ifEmpty { null })

    /** pieces of [line]'s product (or lot) in stock */
    fun stock(line: SalesLine): Int {
        if (line.loteId.isNotEmpty()) return catalog.lot(line.loteId)?.optInt("existenciaLote") ?: 0
        return catalog.product(line.sap)?.optInt("existencia") ?: 0
    }

    /** a line as the app parses it (Models/Product.kt): the product, its quantity and its prices */
    fun lineJson(line: SalesLine): JSONObject? {
        val product = catalog.product(line.sap) ?: return null
        val view = catalog.view(product)
        val rate = product.optDouble("impuesto", 0.0)
        val withTax = unitPrice(product, line)
        val net = round2(withTax / (1 + rate))
        val tax = round2(withTax - net)
        return view
            .put("quantity", line.quantity)
            .put("numeroLote", line.loteId)
            .put("ofertaLoteId", line.loteId)
            .put("precio", net)
            .put("impuesto", tax)
            .put("impuestoNormalTotal", tax)
            .put("impuestoEspecialTotal", 0.0)
            .put("precioTotal", withTax)
            .put("total", round2(withTax * line.quantity))
    }

    /** importe (without tax), impuesto and total of [lines] */
    fun resumen(lines: List<JSONObject>): JSONObject {
        var importe = 0.0
        var impuesto = 0.0
        for (l in lines) {
            importe += l.getDouble("precio") * l.getInt("quantity")
            impuesto += l.getDouble("impuesto") * l.getInt("quantity")
        }
        return JSONObject().put("importe", round2(importe)).put("impuesto", round2(impuesto))
            .put("impuestoEspecial", 0.0).put("total", round2(importe + impuesto))
    }

    /** the shipping line for goods worth [goods] with tax: free from shipping.freeFrom, none for nothing */
    fun shippingCosts(goods: Double, pickup: Boolean = false): JSONObject {
        val charged = goods > 0 && !pickup && goods < shipping.getDouble("freeFrom")
        val net = if (charged) shipping.getDouble("precio") else 0.0
        val tax = round2(net * shipping.getDouble("impuesto"))
        return JSONObject()
            .put("_id", shipping.getString("_id"))
            .put("articuloSKU", shipping.getInt("articuloSKU"))
            .put("descripcion", shipping.getString("descripcion"))
            .put("linea", shipping.getInt("linea"))
            .put("quantity", if (charged) 1 else 0)
            .put("precio", net)
            .put("precioMb", Math.round(net + tax).toInt())
            .put("importe", net)
            .put("impuesto", tax)
            .put("impuestoEspecial", 0.0)
            .put("total", round2(net + tax))
    }

    // --- carts -----------------------------------------------------------------------------------

    fun cart(userId: String, razonSocialId: String, sucursalId: String): SalesCart =
        carts.firstOrNull { it.userId == userId && it.razonSocialId == razonSocialId && it.sucursalId == sucursalId }
            ?: SalesCart(newId("cart"), userId, razonSocialId, sucursalId, iso(Instant.now())).also { carts.add(it) }

    fun cartById(id: String) = carts.firstOrNull { it.id == id }

    /** the cart as the app parses it (Models/Cart.kt) */
    fun cartJson(cart: SalesCart): JSONObject = JSONObject()
        .put("_id", cart.id)
        .put("userId", cart.userId)
        .put("razonSocialId", cart.razonSocialId)
        .put("sucursalId", cart.sucursalId)
        .put("innerBranchId", cart.innerBranchId)
        .put("is_active", true)
        .put("splitPart", 0)
        .put("created_at", cart.created)
        .put("update_at", cart.updated)
        .put("fechaModificacion", cart.updated)
        .put("products", JSONArray(cart.lines.mapNotNull { lineJson(it) }))

    /** the cart with its pieces and totals (calculateCart) */
    fun calculated(cart: SalesCart): JSONObject {
        val json = cartJson(cart)
        val resumen = resumen(json.getJSONArray("products").salesObjects())
        val ship = shippingCosts(resumen.getDouble("total"))
        resumen.put("total", round2(resumen.getDouble("total") + ship.getDouble("total")))
        return json.put("resumen", resumen).put("shippingCosts", ship)
            .put("pieces", cart.lines.sumOf { it.quantity })
    }

    /**
     * Sets [sap]/[loteId] in [cart] to [quantity] pieces; null when done, else why not (HTTP status
     * and message). Zero or less takes the line out.
     */
    fun setQuantity(cart: SalesCart, sap: String, loteId: String, quantity: Int): Pair<Int, String>? {
        val product = catalog.product(sap) ?: return 404 to "No existe el producto $sap"
        if (loteId.isNotEmpty() && catalog.lot(loteId)?.optString("articulo") != product.optString("articulo"))
            return 404 to "No existe el lote $loteId del producto $sap"
        val line = cart.line(sap, loteId)
        if (quantity <= 0) {
            cart.lines.remove(line)
        } else {
            val stock = stock(SalesLine(sap, loteId, quantity))
            if (quantity > stock) return 409 to "Existen $stock productos en el inventario actual."
            if (line == null) cart.lines.add(SalesLine(sap, loteId, quantity)) else line.quantity = quantity
        }
        cart.updated = iso(Instant.now())
        return null
    }

    /** names of [lines]' products whose quantity is over the stock */
    fun overStock(lines: List<SalesLine>): List<String> = lines.filter { it.quantity > stock(it) }
        .map { catalog.product(it.sap)?.optString("descripcion") ?: it.sap }

    // --- orders ----------------------------------------------------------------------------------

    /** an order from [lines], with its totals, on [base] (owner, branch, payment and status keys) */
    fun makeOrder(base: JSONObject, lines: List<SalesLine>, date: String, pickup: Boolean): JSONObject {
        val products = lines.mapNotNull { lineJson(it) }
        val resumen = resumen(products)
        val ship = shippingCosts(resumen.getDouble("total"), pickup)
        if (!base.has("_id")) base.put("_id", newId("PED-"))
        if (!base.has("tipo")) base.put("tipo", "PE")
        return base
            .put("fechaEmision", date)
            .put("products", JSONArray(products))
            .put("pieces", products.sumOf { it.getInt("quantity") })
            .put("importe", resumen.getDouble("importe"))
            .put("impuesto", resumen.getDouble("impuesto"))
            .put("envio", ship.getDouble("total"))
            .put("importeTotal", round2(resumen.getDouble("total") + ship.getDouble("total")))
            .put("moneda", "MXN")
            .put("tipoCambio", 1)
            .put("pickup", pickup)
    }

    /** takes [lines]' pieces out of stock (products and lots) */
    fun takeStock(lines: List<SalesLine>) {
        for (l in lines) {
            catalog.product(l.sap)?.let {
                it.put("existencia", maxOf(0, it.optInt("existencia") - l.quantity))
                it.put("existenciaReal", maxOf(0, it.optInt("existenciaReal") - l.quantity))
            }
            if (l.loteId.isNotEmpty()) catalog.lot(l.loteId)?.let {
                it.put("existenciaLote", maxOf(0, it.optInt("existenciaLote") - l.quantity))
            }
        }
    }
}

private val salesOf = WeakHashMap<Backend, Sales>()

/** the carts/orders/lists/cards state of this Backend, seeded from orders.json on first use */
val Backend.sales: Sales get() = synchronized(salesOf) { salesOf.getOrPut(this) { Sales(catalog, Backend.data("orders")) } }

internal fun JSONArray.salesObjects(): List<JSONObject> = List(length()) { getJSONObject(it) }

/** the user the app names in the body ("userId"), else the one of the token */
internal fun Call.bodyUser(body: JSONObject): String = body.optString("userId").ifEmpty { userId!! }

fun Backend.installCart() {
    val sales = sales

    /** the cart the body names by user, razón social and branch */
    fun cartOf(call: Call, body: JSONObject) = sales.cart(call.bodyUser(body), body.optString("razonSocialId"), body.optString("sucursalId"))
        .also { if (body.has("innerBranchId")) it.innerBranchId = body.optString("innerBranchId") }

    /**
     * A change of one line (no_sap, ofertaLoteId) to [newQuantity] of its current and the sent
     * quantity, answered with [answer] of the cart; [positive] refuses a sent quantity below 1.
     */
    fun change(message: String, positive: Boolean, answer: (SalesCart) -> Any, newQuantity: (Int, Int) -> Int) = { call: Call ->
        val body = call.json()
        val sent = body.optInt("quantity")
        if (positive && sent <= 0) {
            Reply.fail(400, "La cantidad debe ser mayor a 0")
        } else {
            val cart = cartOf(call, body)
            val sap = body.optString("no_sap")
            val loteId = body.optString("ofertaLoteId")
            val refused = sales.setQuantity(cart, sap, loteId, newQuantity(cart.line(sap, loteId)?.quantity ?: 0, sent))
            if (refused != null) Reply.fail(refused.first, refused.second) else Reply.ok(answer(cart), message)
        }
    }

    // adds quantity pieces of a product (of a lot, with ofertaLoteId); answers the cart
    route("POST", "/v2/cart/addProduct",
        handler = change("Producto agregado al carrito", true, { sales.cartJson(it) }) { current, sent -> current + sent })

    // takes quantity pieces of a line out (the whole line when none are left); answers the cart
    route("POST", "/v2/cart/removeProduct",
        handler = change("Producto eliminado del carrito", false, { sales.cartJson(it) }) { current, sent -> current - maxOf(1, sent) })

    // sets a line to quantity pieces; answers [cart]
    route("POST", "/v2/cart/replaceQuantityProduct",
        handler = change("Cantidad actualizada", true, { JSONArray().put(sales.cartJson(it)) }) { _, sent -> sent })

    // pieces and amount of the cart (badge of the list screens)
    route("GET", "/v2/cart/GetTotalMountAndPieces") { call ->
        val cart = cartOf(call, JSONObject(call.query))
        val lines = cart.lines.mapNotNull { sales.lineJson(it) }
        Reply.ok(JSONObject().put("pieces", lines.sumOf { it.getInt("quantity") })
            .put("total", sales.resumen(lines).getDouble("total")))
    }

    // the cart (GET with a query, or POST with a body)
    val getCart = { call: Call ->
        Reply.ok(sales.cartJson(cartOf(call, if (call.method == "POST") call.json() else JSONObject(call.query))))
    }
    route("GET", "/v2/cart/getCart", handler = getCart)
    route("POST", "/v2/cart/getCart", handler = getCart)

    // the cart with its totals: resumen (importe, impuesto, total with shipping) and shippingCosts
    route("POST", "/v2/cart/calculateCart") { call ->
        Reply.ok(sales.calculated(cartOf(call, call.json())), "Carrito calculado")
    }

    // empties the cart named by cartId
    route("POST", "/v2/cart/deleteCart") { call ->
        val cart = sales.cartById(call.json().optString("cartId"))
        if (cart == null || cart.userId != call.userId) {
            Reply.fail(404, "No existe el carrito")
        } else {
            cart.lines.clear()
            cart.updated = sales.iso(Instant.now())
            Reply.ok(sales.cartJson(cart), "Carrito eliminado")
        }
    }

    // names of the cart's products whose quantity is over the stock ([] when it can be bought)
    route("POST", "/v2/cart/verifyStock") { call ->
        val cart = sales.cartById(call.json().optString("cartId"))
        if (cart == null) Reply.fail(404, "No existe el carrito")
        else Reply.ok(JSONArray(sales.overStock(cart.lines)), "Existencias verificadas")
    }

    // adds several products at once (a shopping list's, an upload's): all or none; "messages" say
    // why none
    route("POST", "/v2/cart/addManyProducts") { call ->
        val body = call.json()
        val cart = cartOf(call, body)
        val wanted = LinkedHashMap<String, Int>()
        for (p in body.optJSONArray("products")?.salesObjects().orEmpty())
            wanted[p.optString("no_sap")] = (wanted[p.optString("no_sap")] ?: 0) + p.optInt("quantity")
        val messages = JSONArray()
        for ((sap, quantity) in wanted) {
            val product = catalog.product(sap)
            when {
                product == null -> messages.put("No existe el producto $sap")
                quantity <= 0 -> messages.put("La cantidad de ${product.optString("descripcion")} debe ser mayor a 0")
                (cart.line(sap, "")?.quantity ?: 0) + quantity > product.optInt("existencia") -> messages.put(
                    "Existen ${product.optInt("existencia")} piezas de ${product.optString("descripcion")} en el inventario actual.")
            }
        }
        if (messages.length() == 0) for ((sap, quantity) in wanted) sales.setQuantity(cart, sap, "", (cart.line(sap, "")?.quantity ?: 0) + quantity)
        Reply.ok(sales.cartJson(cart).put("messages", messages),
            if (messages.length() == 0) "Productos agregados al carrito" else "No se agregaron los productos")
    }
}
