/*
 * Translates a numeric payment-gateway error code into a Spanish message for the user. The only
 * constructor switches on the code and assigns spanishMessage once. Each branch is a distinct
 * constant, so their order has no effect. Any code without a branch gets "Error desconocido.".
 */
package com.garvara.Networking

class OpenPayError {

    /**
     * The constructor always sets it, since the when ends in an else; it is still a var, so
     * callers may overwrite it.
     */
    var spanishMessage : String = ""

    /**
     * Takes an Int, so a caller holding the code as JSON text must convert it first.
     */
    constructor(code: Int) {

        when (code) {
            // The codes are not in numeric order: 1020, 3201, 5001 and 4001–4002 come before the
            // 1000 series, so look codes up by value when editing.
            1020 ->
                spanishMessage = "El número de dígitos decimales es inválido para esta moneda."

            3201 ->
                spanishMessage = "Comercio no autorizado para procesar pago a meses sin intereses."

            // This branch concerns external_order_id, while 1006 below reports a duplicate order
            // ID. They are separate branches with separate texts.
            5001 ->
                spanishMessage = "La orden con este identificador externo (external_order_id) ya existe."

            // 4001 and 4002 are conditions of the merchant's account, namely balance and pending
            // commissions, not of the buyer's card.
            4001 ->
                spanishMessage = "La cuenta de Openpay no tiene fondos suficientes."

            4002 ->
                spanishMessage = "La operación no puede ser completada hasta que sean pagadas las comisiones pendientes."

            // 1000 through 1018 are general request and account errors. There is no 1019, so that
            // code falls to the default.
            1000 ->
                spanishMessage = "Ocurrió un error interno en el servidor de Openpay."

            1001 ->
                spanishMessage = "El formato de la petición no es JSON, los campos no tienen el formato correcto, o la petición no tiene campos que son requeridos."

            1002 ->
                spanishMessage = "La llamada no esta autenticada o la autenticación es incorrecta."

            1003 ->
                spanishMessage = "La operación no se pudo completar por que el valor de uno o más de los parámetros no es correcto."

            1004 ->
                spanishMessage = "Un servicio necesario para el procesamiento de la transacción no se encuentra disponible."

            1005 ->
                spanishMessage = "Uno de los recursos requeridos no existe."

            1006 ->
                spanishMessage = "Ya existe una transacción con el mismo ID de orden."

            1007 ->
                spanishMessage = "La transferencia de fondos entre una cuenta de banco o tarjeta y la cuenta de Openpay no fue aceptada."

            1008 ->
                spanishMessage = "Una de las cuentas requeridas en la petición se encuentra desactivada."

            1009 ->
                spanishMessage = "El cuerpo de la petición es demasiado grande."

            1010 ->
                spanishMessage = "Se esta utilizando la llave pública para hacer una llamada que requiere la llave privada, o bien, se esta usando la llave privada desde JavaScript."

            1011 ->
                spanishMessage = "Se solicita un recurso que esta marcado como eliminado."

            1012 ->
                spanishMessage = "El monto transacción esta fuera de los limites permitidos."

            1013 ->
                spanishMessage = "La operación no esta permitida para el recurso."

            1014 ->
                spanishMessage = "La cuenta esta inactiva."

            1015 ->
                spanishMessage = "No se ha obtenido respuesta de la solicitud realizada al servicio."

            1016 ->
                spanishMessage = "El mail del comercio ya ha sido procesada."

            1017 ->
                spanishMessage = "El gateway no se encuentra disponible en ese momento."

            1018 ->
                spanishMessage = "El número de intentos de cargo es mayor al permitido."

            // 2001–2011 cover stored accounts and card data: duplicates, invalid numbers, expiry,
            // CVV2 and 3D Secure.
            2001 ->
                spanishMessage = "La cuenta de banco con esta CLABE ya se encuentra registrada en el cliente.."

            2002 ->
                spanishMessage = "La tarjeta con este número ya se encuentra registrada en el cliente."

            2003 ->
                spanishMessage = "El cliente con este identificador externo (External ID) ya existe."

            2004 ->
                spanishMessage = "El número de la tarjeta es invalido."

            2005 ->
                spanishMessage = "La fecha de expiración de la tarjeta es anterior a la fecha actual."

            2006 ->
                spanishMessage = "El código de seguridad de la tarjeta (CVV2) no fue proporcionado."

            // 2007 marks a test card number that the message says only the sandbox accepts.
            2007 ->
                spanishMessage = "El número de tarjeta es de prueba, solamente puede usarse en Sandbox."

            2008 ->
                spanishMessage = "La tarjeta no es valida para pago con puntos."

            2009 ->
                spanishMessage = "El código de seguridad de la tarjeta (CVV2) es inválido."

            2010 ->
                spanishMessage = "Autenticación 3D Secure fallida."

            2011 ->
                spanishMessage = "Tipo de tarjeta no soportada."

            // 3001–3006 and 3009–3012 are card declines. 3007 and 3008 have no branch, so, for
            // example, 3007 yields "Error desconocido.".
            3001 ->
                spanishMessage = "La tarjeta fue declinada por el banco."

            3002 ->
                spanishMessage = "La tarjeta ha expirado."

            // 3003 is the buyer's card lacking funds, unlike 4001 above, which is the merchant
            // account.
            3003 ->
                spanishMessage = "La tarjeta no tiene fondos suficientes."

            3004 ->
                spanishMessage = "La tarjeta ha sido identificada como una tarjeta robada."

            3005 ->
                spanishMessage = "La tarjeta ha sido rechazada por el sistema antifraude."

            3006 ->
                spanishMessage = "La operación no esta permitida para este cliente o esta transacción."

            3009 ->
                spanishMessage = "La tarjeta fue reportada como perdida."

            3010 ->
                spanishMessage = "El banco ha restringido la tarjeta."

            3011 ->
                spanishMessage = "El banco ha solicitado que la tarjeta sea retenida. Contacte al banco."

            3012 ->
                spanishMessage = "Se requiere solicitar al banco autorización para realizar este pago."

            // 3203–3205 cover promotions, together with 3201 near the top. 3202 has no branch.
            3203 ->
                spanishMessage = "Promoción no valida para este tipo de tarjetas."

            3204 ->
                spanishMessage = "El monto de la transacción es menor al mínimo permitido para la promoción."

            3205 ->
                spanishMessage = "Promoción no permitida."

//-------------------- WEBHOOK ERRORS---------------//

            6001 ->
                spanishMessage = "El webhook ya ha sido procesado."

            6002 ->
                spanishMessage = "No se ha podido conectar con el servicio de webhook."

            // Any other value, including 0 or a negative code, reaches the else below.
            6003 ->
                spanishMessage = "El servicio respondio con errores."

            else -> spanishMessage = "Error desconocido."

        }
    }
}
