/*
 * Nested enums name the request parameters sent to the server, one enum per call. Each entry's
 * param string is what goes into the request. Renaming an entry changes nothing on the wire, but
 * editing its string changes what the server receives.
 */
package com.garvara.Networking

 class NetworkConstantsParams {

    /**
     * NetworkManager.getDeviceParams builds its device body with its own lower-camel keys such as
     * "deviceId", not with these values.
     */
    enum class Device (val param: String){
        DEVICE_ID(param="DeviceId"),
        OS_TYPE( "OSType"),
        TOKEN ("Token"),
        APP_VERSION ("AppVersion"),
        OS_VERSION("OSVersion"),
        DEVICE_MODEL("DeviceModel")
    }

    enum class Login (val param: String){
        EMAIL("Email"),
        PASSWORD("Password"),
        DEVICE_ID ("DeviceId")
    }

     /**
      * Unlike Login and Signup, this set carries SESSION_TOKEN, a key that most of the enums below
      * also send.
      */
     enum class PopUps (val param: String){
         AGE("Age"),
         NAME("Name"),
         ID_GENDER("IdGender"),
         SESSION_TOKEN ("SessionToken")
     }

     //SIGN UP INFO
     enum class Signup (val param: String){
        /**
         * Same three entries, with the same strings, as Login.
         */
        EMAIL("Email"),
        PASSWORD("Password"),
        DEVICE_ID ("DeviceId")
    }

    //UPDATE DEVICE
    enum class UpdateDevice (val param: String){
        /**
         * The Device keys plus SESSION_TOKEN.
         */
        DEVICE_ID("DeviceId"),
        OS_TYPE( "OSType"),
        TOKEN ("Token"),
        APP_VERSION ("AppVersion"),
        OS_VERSION("OSVersion"),
        DEVICE_MODEL("DeviceModel"),
        SESSION_TOKEN("SessionToken")
    }

    //UPLOAD BATTLE
    enum class UploadBattle (val param: String){
        SESSION_TOKEN("SessionToken"),
        DEVICE_ID("DeviceId"),
        ORIGIN("Origin"),
        HASHTAGS("HashTags"),
        ID_USER_OPPONENT("IdUserOpponent"),
        PHOTO_CHALLENGE("PhotoChallenge")
    }

    //CHALLENGE
    enum class Challenge (val param: String){
        SESSION_TOKEN("SessionToken"),
        /**
         * The challenge id goes out as plain "Id", while Battle and JoinBattle send their id as
         * "IdBattle".
         */
        CHALLENGE_ID("Id")
    }

    //BATTLE
    enum class Battle (val param: String){
        SESSION_TOKEN("SessionToken"),
        BATTLE_ID("IdBattle")
    }

    enum class UploadChallenge (val param: String){
        SESSION_TOKEN("SessionToken"),
        /**
         * Here the challenge id is "IdChallenge", not the "Id" used by Challenge.
         */
        ID_CHALLENGE("IdChallenge"),
        PHOTO("Photo"),
        ORIGIN("Origin"),
        DEVICE_ID("DeviceId")
    }

     enum class JoinBattle (val param: String){
        SESSION_TOKEN("SessionToken"),
        PHOTO("Photo"),
        ORIGIN("Origin"),
        BATTLE_ID("IdBattle")
    }

     enum class SearchFolk (val param: String){
        SESSION_TOKEN("SessionToken"),
        USER_NAME("UserName")
    }

    enum class TodayMe (val param: String){
        SESSION_TOKEN("SessionToken")
    }

     enum class Countries (val param: String){
        SESSION_TOKEN("SessionToken")
    }

     enum class SearchBubble (val param: String){
        SESSION_TOKEN("SessionToken"),
        TYPE("Type"),
        SEARCH("Search")
    }

     enum class BattleType (val param: String){
        SESSION_TOKEN("SessionToken"),
        TYPE("Type")
    }

     enum class AllPhotos (val param: String){
        SESSION_TOKEN("SessionToken")
    }

     enum class FollowUser (val param: String){
        SESSION_TOKEN("SessionToken"),
        ID_USER("IdUser")
    }

     enum class UpdateUserInfo (val param: String){
         SESSION_TOKEN("SessionToken"),
         ORIGIN("Origin"),
         NAME("Name"),
         AGE("Age"),
         BIO("Bio"),
         /**
          * The string uses mixed case, "WebSite", and is sent exactly as written.
          */
         WEBSITE("WebSite"),
         ID_COUNTRY("IdCountry")
    }
}
