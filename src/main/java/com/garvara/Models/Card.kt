/*
 * Builds a Card from a non-null JSON object, copying string and integer keys one to one into
 * fields with the same names. A key that is absent falls back to "" or 0; the secondary
 * constructor leaves all defaults untouched.
 */
package com.garvara.Models

import org.json.JSONObject

class Card {
    var _id: String = ""
    var openpay_id: String = ""
    var type: String = ""
    var brand: String = ""
    var holder_name: String = ""
    var card_number: String = ""
    var expiration_year: String = ""
    var expiration_month: String = ""
    var allows_charges: Int = 0
    var allows_payouts: Int = 0
    var userId: String = ""
    var razonSocialId: String = ""

    constructor()
    constructor(jsonObject: JSONObject) {
        // Unlike Cart and BranchOffice, each key is guarded only by has(), which is true even when
        // the key holds JSON null, so such values still reach optString.
        this._id  = if(jsonObject.has("_id")) jsonObject.optString("_id") else ""
        this.openpay_id  = if(jsonObject.has("openpay_id")) jsonObject.optString("openpay_id") else ""
        this.brand  = if(jsonObject.has("brand")) jsonObject.optString("brand") else ""
        this.holder_name  = if(jsonObject.has("holder_name")) jsonObject.optString("holder_name") else ""
        this.card_number  = if(jsonObject.has("card_number")) jsonObject.optString("card_number") else ""
        this.expiration_year  = if(jsonObject.has("expiration_year")) jsonObject.optString("expiration_year") else ""
        this.expiration_month  = if(jsonObject.has("expiration_month")) jsonObject.optString("expiration_month") else ""
        // allows_charges and allows_payouts are kept as Int, not Boolean; optInt turns a
        // non-numeric value into 0.
        this.allows_charges  = if(jsonObject.has("allows_charges")) jsonObject.optInt("allows_charges") else 0
        this.allows_payouts  = if(jsonObject.has("allows_payouts")) jsonObject.optInt("allows_payouts") else 0
        this.userId  = if(jsonObject.has("userId")) jsonObject.optString("userId") else ""
        this.razonSocialId  = if(jsonObject.has("razonSocialId")) jsonObject.optString("razonSocialId") else ""

    }
}
