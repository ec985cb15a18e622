/*
 * Nested enums hold the key names read from the server's JSON responses, grouped by call. Each
 * entry's value is the exact key string, and the entry name is only the Kotlin handle.
 */
package com.garvara.Networking

class NetworkConstantsJson {

    /**
     * CODE_SUCCESS and CODE_NOT_AVAILABLE hold code values, not keys. "0000" is also the code
     * NetworkManager writes when it wraps an array response.
     */
    enum class JsonResponse  (val value: String ){
        CODE("Code"),
        MESSAGE( value = "Message"),
        CODE_SUCCESS ("0000"),
        CODE_NOT_AVAILABLE("0100")
    }

    enum class DataLogin  (val value: String){
        DATA("Data"),
        USER("User"),
        SHOW_POPUPS("ShowPopUps")

    }

    enum class DataSignUp  (val value: String){
        DATA("Data"),
        USER("User"),
        SHOW_POPUPS("ShowPopUps")
    }

    enum class DataTodayMe  (val value: String){
        DATA("Data")
    }

    enum class DataTodayFolks  (val value: String){
        DATA("Data")
    }

    enum class DataFollowing  (val value: String){
        DATA("Data")
    }

    enum class DataChallenge  (val value: String){
        DATA("Data"),
        CHALLENGE("Challenge"),
        TICKETS("Tickets"),
        /**
         * The key is "Color", even though the entry is named BACKGROUND_COLOR.
         */
        BACKGROUND_COLOR("Color")
    }

    enum class DataBattle  (val value: String){
        DATA("Data"),
        BATTLE("Battle"),
        USER("User")
    }

    enum class DataJoinBattle  (val value: String){
        DATA("Data"),
        /**
         * The photo keys are named by side: left reads "PhotoChallenge" and right reads
         * "PhotoOpponent".
         */
        LEFT_PHOTO("PhotoChallenge"),
        RIGHT_PHOTO("PhotoOpponent")
    }

    enum class DataCountries  (val value: String){
        DATA("Data")
    }

    enum class DataUpdateInfo  (val value: String){
        DATA("Data"),
        USER("User")
    }

    enum class DataSearchBubble  (val value: String){
        DATA("Data")
    }

    enum class DatProfileBattles  (val value: String){
        DATA("Data")
    }

    enum class DataFollowUser  (val value: String){
        DATA("Data"),
        FOLLOWING ("Following")
    }

}
