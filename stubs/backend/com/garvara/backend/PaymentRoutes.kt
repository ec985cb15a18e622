/*
 * Stand-in for the backend server's card routes (/v2/cards/..., /v2/openpay/getCredentials,
 * /v2/openpay-error-log) and for the payment service's REST API that the app calls with Volley
 * (card tokens, card update), served on this same server under the paths the app uses after the
 * host (/v1/groups/...): the app's Openpay host settings (CardService.openpaySandboxHost /
 * openpayProductionHost) point at the server's url.
 * State: the Sales of CartRoutes.kt (saved cards seeded from stubs/data/backend/orders.json, the
 * tokens handed out).
 */
package com.garvara.backend

import org.json.JSONObject
import java.time.YearMonth
import java.util.Base64

/** the path prefix of the payment service's REST API stand-in (none: the Openpay host is the server's url) */
const val PAYMENT_API_PREFIX = ""

/** how many cards a user may save for a razón social */
private const val MAX_CARDS = 3

/** the payment service's error answer */
private fun paymentError(httpCode: Int, errorCode: Int, description: String) = Reply.json(httpCode, JSONObject()
    .put("category", if (httpCode == 402) "gateway" else "request")
    .put("description", description)
    .put("http_code", httpCode)
    .put("error_code", errorCode)
    .put("request_id", java.util.UUID.randomUUID().toString()))

/** the brand of a card number (the payment service takes these four), or null */
private fun brandOf(number: String): String? {
    val six = number.take(6).toIntOrNull() ?: return null
    val two = six / 10000
    return when {
        number.startsWith("4") -> "visa"
        two in 51..55 || six in 222100..272099 -> "mastercard"
        two == 34 || two == 37 -> "americanexpress"
        six in 506199..506499 || six == 286900 || six == 639484 || six == 639559 -> "carnet"
        else -> null
    }
}

/** the Luhn check of a card number */
private fun luhn(number: String): Boolean = number.reversed().mapIndexed { i, c ->
    val d = c - '0'
    if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
}.sum() % 10 == 0

/** a year as the app sends it ("25", 25, 2025) as 2025; null when it is none */
private fun fullYear(value: String): Int? = value.trim().toIntOrNull()?.let { if (it < 100) 2000 + it else it }

/** why the expiry month/year is refused (error code, description), or null */
private fun expiryError(month: String, year: String): Pair<Int, String>? {
    val m = month.trim().toIntOrNull()
    val y = fullYear(year)
    return when {
        m == null || m !in 1..12 || y == null -> 1001 to "expiration_month and expiration_year must be valid"
        YearMonth.of(y, m).isBefore(YearMonth.now()) -> 2005 to "The expiration date has already passed"
        else -> null
    }
}

/** why the CVV is refused for this brand (error code, description), or null */
private fun cvvError(cvv: String, brand: String): Pair<Int, String>? = when {
    cvv.isBlank() -> 2006 to "The CVV2 security code is required"
    !cvv.matches(Regex(if (brand == "americanexpress") "\\d{4}" else "\\d{3}")) -> 2009 to "The CVV2 security code is invalid"
    else -> null
}

/** whether the request carries the payment service's Basic authorization (public key and ":") */
private fun Call.paymentAuthorized(): Boolean {
    // Any non-blank key followed by ":" passes. Openpay checks the key against the merchant in the
    // path and answers 401 when it does not match.
    val basic = headers["authorization"].orEmpty()
    if (!basic.startsWith("Basic ")) return false
    val decoded = try { String(Base64.getMimeDecoder().decode(basic.removePrefix("Basic ").trim())) } catch (e: Exception) { return false }
    return decoded.substringBefore(':').isNotBlank() && decoded.contains(':')
}

fun Backend.installPayments() {
    val sales = sales

    fun customerOf(userId: String, razonSocialId: String) = "cus-$userId-$razonSocialId"

    /** a card as the payment service shows it */
    fun paymentCard(card: JSONObject) = JSONObject()
        .put("id", card.optString("openpay_id"))
        .put("type", card.optString("type"))
        .put("brand", card.optString("brand"))
        .put("card_number", card.optString("card_number"))
        .put("holder_name", card.optString("holder_name"))
        .put("expiration_year", card.optString("expiration_year"))
        .put("expiration_month", card.optString("expiration_month"))
        .put("allows_charges", card.optInt("allows_charges") == 1)
        .put("allows_payouts", card.optInt("allows_payouts") == 1)
        .put("customer_id", card.optString("customerId"))

    // --- the backend's card routes -------------------------------------------------------------

    // the user's saved cards for the razón social and its customer id at the payment service
    route("POST", "/v2/cards/findcards") { call ->
        val body = call.json()
        val user = call.bodyUser(body)
        val razon = body.optString("razonSocialId")
        val cards = sales.cards.filter { it.optString("userId") == user && it.optString("razonSocialId") == razon }
        Reply.ok(JSONObject().put("customerId", customerOf(user, razon)).put("cards", org.json.JSONArray(cards.map { JSONObject(it.toString()) })),
            "Tarjetas encontradas")
    }

    // saves the card a token of the payment service stands for (at most three a razón social)
    route("POST", "/v2/cards/create") { call ->
        val body = call.json()
        val user = call.bodyUser(body)
        val razon = body.optString("razonSocialId")
        val tokenId = body.optJSONObject("card")?.optString("token_id").orEmpty()
        val token = sales.tokens[tokenId]
        val mine = sales.cards.filter { it.optString("userId") == user && it.optString("razonSocialId") == razon }
        when {
            token == null -> Reply.fail(400, "La tarjeta no es válida; vuelve a capturarla")
            mine.size >= MAX_CARDS -> Reply.fail(409, "Solo puedes registrar $MAX_CARDS tarjetas")
            mine.any { it.optString("card_number") == token.optString("card_number") } -> Reply.fail(409, "Esta tarjeta ya está registrada")
            else -> {
                sales.tokens.remove(tokenId)
                val card = JSONObject()
                    .put("_id", sales.newId("card"))
                    .put("openpay_id", sales.newId("kcard"))
                    .put("type", token.optString("type"))
                    .put("brand", token.optString("brand"))
                    .put("holder_name", token.optString("holder_name"))
                    .put("card_number", token.optString("card_number"))
                    .put("expiration_year", token.optString("expiration_year"))
                    .put("expiration_month", token.optString("expiration_month"))
                    .put("allows_charges", 1)
                    .put("allows_payouts", 0)
                    .put("userId", user)
                    .put("razonSocialId", razon)
                    .put("customerId", customerOf(user, razon))
                sales.cards.add(card)
                Reply.ok(JSONObject(card.toString()), "Tarjeta creada exitosamente")
            }
        }
    }

    // deletes one of the user's cards by its _id
    route("DELETE", "/v2/cards/") { call ->
        val card = sales.cards.firstOrNull { it.optString("_id") == call.lastSegment && it.optString("userId") == call.userId }
        if (card == null) {
            Reply.fail(404, "No existe la tarjeta")
        } else {
            sales.cards.remove(card)
            Reply.ok(JSONObject(card.toString()), "Tarjeta eliminada")
        }
    }

    // the merchant id at the payment service
    route("GET", "/v2/openpay/getCredentials") { call ->
        Reply.ok(JSONObject().put("sucursalId", call.query["sucursalId"].orEmpty()).put("openpay_access", JSONObject(sales.openpay.toString())),
            "Credenciales")
    }

    // keeps the payment service errors the app reports
    route("POST", "/v2/openpay-error-log") { call ->
        val entry = call.json().put("userId", call.userId)
        sales.paymentErrors.add(entry)
        Reply.ok(entry, "Error registrado")
    }

    // --- the payment service's REST API: <prefix>/v1/groups/{group}/... ------------------------------

    // POST .../tokens: a card token for a card that passes the checks
    route("POST", "$PAYMENT_API_PREFIX/v1/groups/", open = true) { call ->
        val body = try { call.json() } catch (e: Exception) { null }
        val number = body?.optString("card_number")?.replace(" ", "").orEmpty()
        val brand = brandOf(number)
        val holder = body?.optString("holder_name")?.trim().orEmpty()
        val month = body?.optString("expiration_month").orEmpty()
        val year = body?.optString("expiration_year").orEmpty()
        val cvv = body?.optString("cvv2")?.trim().orEmpty()
        val expiry = expiryError(month, year)
        val cvvWrong = cvvError(cvv, brand.orEmpty())
        when {
            !call.paymentAuthorized() -> paymentError(401, 1002, "The api key or merchant id are invalid")
            !call.path.endsWith("/tokens") -> paymentError(404, 1005, "The requested resource doesn't exist")
            body == null -> paymentError(400, 1001, "The request is not valid JSON")
            holder.isEmpty() -> paymentError(400, 1001, "holder_name is required")
            !number.matches(Regex("\\d{13,19}")) || !luhn(number) || brand == null ->
                paymentError(400, 2004, "The card number verification digit is invalid")
            expiry != null -> paymentError(400, expiry.first, expiry.second)
            cvvWrong != null -> paymentError(400, cvvWrong.first, cvvWrong.second)
            else -> {
                val id = "tok" + sales.newId("")
                val card = JSONObject()
                    .put("card_number", number.take(6) + "X".repeat(number.length - 10) + number.takeLast(4))
                    .put("holder_name", holder)
                    .put("expiration_year", "%02d".format(fullYear(year)!! % 100))
                    .put("expiration_month", "%02d".format(month.trim().toInt()))
                    .put("brand", brand)
                    .put("type", if (brand == "americanexpress") "credit" else "debit")
                sales.tokens[id] = card
                Reply.json(200, JSONObject().put("id", id).put("card", card))
            }
        }
    }

    // PUT .../customers/{customer}/cards/{card}: updates a saved card (CVV, holder, expiry)
    route("PUT", "$PAYMENT_API_PREFIX/v1/groups/", open = true) { call ->
        val parts = call.path.split('/')
        val at = parts.indexOf("customers")
        val customer = parts.getOrNull(at + 1)
        val cardId = if (at >= 0 && parts.getOrNull(at + 2) == "cards") parts.getOrNull(at + 3) else null
        val card = sales.cards.firstOrNull { it.optString("customerId") == customer && it.optString("openpay_id") == cardId }
        val body = try { call.json() } catch (e: Exception) { null }
        val month = body?.optString("expiration_month").orEmpty().ifEmpty { card?.optString("expiration_month").orEmpty() }
        val year = body?.optString("expiration_year").orEmpty().ifEmpty { card?.optString("expiration_year").orEmpty() }
        val expiry = expiryError(month, year)
        val cvvWrong = cvvError(body?.optString("cvv2")?.trim().orEmpty(), card?.optString("brand").orEmpty())
        when {
            !call.paymentAuthorized() -> paymentError(401, 1002, "The api key or merchant id are invalid")
            card == null -> paymentError(404, 1005, "The requested resource doesn't exist")
            body == null -> paymentError(400, 1001, "The request is not valid JSON")
            expiry != null -> paymentError(400, expiry.first, expiry.second)
            cvvWrong != null -> paymentError(400, cvvWrong.first, cvvWrong.second)
            else -> {
                body.optString("holder_name").trim().takeIf { it.isNotEmpty() }?.let { card.put("holder_name", it) }
                card.put("expiration_month", "%02d".format(month.trim().toInt()))
                card.put("expiration_year", "%02d".format(fullYear(year)!! % 100))
                Reply.json(200, paymentCard(card))
            }
        }
    }
}
