package com.garvara.Services

import mx.openpay.android.Openpay

/**
 * Holds one selected card at a time; every field is a process-wide singleton.
 */
object CardService {

    var openpay: Openpay? = null
    /**
     * Hosts of Openpay's REST API (sandbox and production) that card tokens and card updates go to.
     */
    var openpaySandboxHost = "https://sandbox-api.openpay.mx"
    var openpayProductionHost = "https://api.openpay.mx"
    /**
     * Empty string marks "not set"; nothing here clears these three values.
     */
    var token_id: String = ""
    var device_session_id: String = ""
    var customer_id:String = ""

    /**
     * Datos de la tarjeta seleccionada
     */
    var card_id: String = ""
    var card_name:String = ""
    var card_number:String = ""
    var expiration_year:String = ""
    var expiration_month:String = ""
    var brand:String = ""

    //funci√≥n para limpiar los datos de la tarjeta
    fun clearCardData(){
        card_id = ""
        card_name = ""
        card_number = ""
        expiration_year = ""
        expiration_month = ""
        brand = ""
    }

    /**
     * Overwrites all six card fields at once, so no field from a previous card survives.
     */
    fun writeCardData(
        id: String,
        name: String,
        number: String,
        yExpiration: String,
        mExpiration:String,
        brandT: String
    ){
        card_id = id
        card_name = name
        card_number = number
        expiration_year = yExpiration
        expiration_month = mExpiration
        brand = brandT
    }
}
