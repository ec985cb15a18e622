/*
 * Holds the signed-in user's session as one shared object and saves part of it to
 * SharedPreferences. Login data arrives as a JSON dictionary through setUserInfo or
 * updateUserInfo. Both reset roles and denies, parse the dictionary, then call saveUser. loadUser
 * reads the stored keys back and replays the stored dictionary through setUserInfo; any exception
 * there runs clearAll. The ByPosition helpers pick the current razon social, branch office or
 * center from lists filled earlier, so those lists must be populated before they are called.
 */
package com.garvara.Models

import android.content.Context
import android.content.SharedPreferences
import android.location.Address
import android.os.Build
import com.garvara.Utilities.Constants
import com.garvara.Utilities.LogUtility
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

object User {
    var comesFromSucursal = false
    var forceUpdate = false
    var centerHasOpenpay = false
    var otherBranchOffice : BranchOffice = BranchOffice()
    // app info
    var app = "B2B"
    var Os = "ANDROID"
    var OSType = "Android"
    var codeVersion = 161
    var appVersion = "2.4.82"
    /**
     * OSVersion and DeviceModel are read from Build once, when the object is first accessed.
     */
    var OSVersion = Build.VERSION.RELEASE
    var DeviceModel = Build.MANUFACTURER + " - " + Build.MODEL
    /**
     * Of the identity fields, only _id, email and token are written by saveUser; nombre, telefono,
     * usuarioMb and image live in memory and are refilled from userInfoDictionary by setUserInfo.
     */
    var _id = ""
    var email = ""
    var nombre = ""
    var telefono = ""
    var token = ""
    var usuarioMb = ""
    var image = ""
    // Resumen del usuario
    var resumen =  Resumen()
    // Cuando se toma un pedido guardar en esta clase
    var pedido: Order = Order()
    // Cuando se toma un detallepedido guardar en esta clase
    var detallePedido: OrderDetail = OrderDetail()
    // Saving User roles
    var roles = ArrayList<String>()
    // Saving User denies
    var denies = ArrayList<String>()
    // variables para el login
    var existencia = false
    /**
     * Persisted under "contrasena" and kept by clearAll when rememberPressed is true.
     */
    var contrasena = ""
    var rememberPressed = false
    // Diccionario de usuario recibido en el login
    var userInfoDictionary = JSONObject()
    // Diccionario master guardado localmente
    var dicc_master = JSONArray()
    var dicc_master_clean = JSONArray()
    // Saves the lat and lng
    var lat = 0.0
    var lng = 0.0
    // Saves the branch list
    var sucursales = ArrayList<BranchOffice>()
    /**
     * Replaced with the first office of the chosen razon social by
     * changeLocalRazonSocialByPosition, or set directly by changeLocalBranchOfficeByPosition.
     */
    var branchOffice : BranchOffice = BranchOffice() // sucursal seleccionada
    var razonesSociales =  ArrayList<RazonSocial>()
    var razonSocial =  RazonSocial()
    var centros =  ArrayList<Centro>()
    var centro = Centro()
    var address: Address? = null
    var card: Card? = null

    // checking if user has preventa role
    val isPreventista : Boolean get() {
        // Checks every role without stopping early; setRoles has already lowercased roles, so a
        // stored "PREV" also matches.
        var existRole = false

        for(role in roles){
            if(role.lowercase(Locale.getDefault()) == "prev"){
                existRole = true
            }
        }

        return existRole
    }

    // true when the user has exactly one of the "prev" and "b2b" roles
    fun canContinue() : Boolean {
        var hasPrev = false
        var hasB2B = false

        for(role in roles){
            if(role.lowercase(Locale.ROOT) == "prev"){
                hasPrev = true
            }

            if(role.lowercase(Locale.ROOT) == "b2b"){
                hasB2B = true
            }
        }

        // Acts as an exclusive-or: ["prev"] gives true, ["b2b"] gives true, ["prev","b2b"] gives
        // false, and an empty list gives false.
        return if(hasPrev && !hasB2B){
            true
        } else !hasPrev && hasB2B
    }

    // started in true if has some token
    fun isUserLogged(context: Context?): Boolean {
        val prefs =
            context?.getSharedPreferences(Constants.KPreferencesName, Context.MODE_PRIVATE)

        // A null context and a missing key both yield "", which counts as logged out.
        val auxToken = prefs?.getString("token", "") ?: ""

        // Overwrites the in-memory token with the stored value, even when that value is empty.
        token = auxToken

        return auxToken != ""
    }

    // getting stored rememberPressed flag
    fun isUserRemember(context: Context?): Boolean {
        val prefs =
            context?.getSharedPreferences(Constants.KPreferencesName, Context.MODE_PRIVATE)
        return prefs?.getBoolean("rememberPressed", false) ?: false
    }


    // Loads user's Pushy token
    fun getPushytoken(context: Context?): String {
        val prefs = context?.getSharedPreferences(Constants.KPreferencesName, Context.MODE_PRIVATE)

        return prefs?.getString("pushToken", "") ?: ""
    }

    /**
     * Reads the stored id from preferences instead of the in-memory _id, so the two can differ
     * until saveUser runs.
     */
    fun get_id(context: Context?): String {
        val prefs = context?.getSharedPreferences(Constants.KPreferencesName, Context.MODE_PRIVATE)

        return prefs?.getString("_id", "") ?: ""
    }


    // Saves user's Pushy token
    fun savePushytoken(pushyToken: String, context: Context?) {
        LogUtility.log("Saving PUSHY Token: $pushyToken")

        // Empty tokens are ignored, so an existing stored push token is never replaced by "".
        if (pushyToken.isNotEmpty()) {
            // Save token locally
            try {
                val prefs = context?.getSharedPreferences(Constants.KPreferencesName, Context.MODE_PRIVATE)
                if (prefs != null) {
                    val editor = prefs.edit()

                    editor.putString("pushToken", pushyToken)

                    // commit writes synchronously and returns false on failure; the failure is
                    // only logged.
                    if (!editor.commit()) LogUtility.log("Error in commit preferences")
                }
            } catch (e: Exception) {

                LogUtility.log("Save PUSHY token error: $e")
            }
        }
    }

    fun loadUser(context: Context) {
        try {
            val prefs: SharedPreferences? = context.getSharedPreferences(Constants.KPreferencesName, Context.MODE_PRIVATE)

            token = prefs?.getString("token", "") ?: ""
            _id = prefs?.getString("_id", "") ?: ""
            email = prefs?.getString("_email", "") ?: ""
            contrasena = prefs?.getString("contrasena", "") ?: ""
            rememberPressed = prefs?.getBoolean("rememberPressed", false) ?: false

            // If no dictionary was stored, the default "" is not valid JSON and JSONObject throws,
            // which sends control to the catch block and clearAll.
            userInfoDictionary = JSONObject(prefs?.getString("userInfoDictionary", "") ?: "")

            // Saving user data
            setUserInfo(context, userInfoDictionary)
        } catch (e: Exception) {
            LogUtility.log("loadUser: $e")
            // rememberPressed was loaded before the failure, so a remembered user keeps email and
            // password after this reset.
            clearAll(context)
        }
    }

    fun updateUserInfo(context: Context?, userInfo: JSONObject?) {
        if (userInfo != null) {
            try {
                // Clearing arrays
                roles.clear()
                denies.clear()

                // Unlike setUserInfo, this path rebuilds razonesSociales but leaves
                // userInfoDictionary and the name fields unchanged, so saveUser stores the
                // previous dictionary.
                razonesSociales.clear()
                // buscar razones sociales
                setLocalRazonesSociales(userInfo)

                // Setting roles
                setRoles(userInfo)

                saveUser(context)
            } catch (e: Exception) {
                LogUtility.log("Update User Info Error: $e")
            }
        }
    }

    fun setUserInfo(context: Context?, userInfoDictionary: JSONObject?) {
        if (userInfoDictionary != null) {
            try {
                // Clearing arrays
                roles.clear()
                denies.clear()
                // Guardar diccionario de usuario
                this.userInfoDictionary = userInfoDictionary

                _id = userInfoDictionary.get_String("_id", "")
                image = userInfoDictionary.get_String("image", "")
                nombre = userInfoDictionary.get_String("nombre", "")
                telefono = userInfoDictionary.get_String("telefono", "")
                usuarioMb = userInfoDictionary.get_String("usuarioMb", "")

                // Setting roles
                setRoles(userInfoDictionary)

                // When called from loadUser, this writes the just-loaded values straight back to
                // preferences.
                saveUser(context)
            } catch (e: Exception) {
                LogUtility.log("Set User Info Error: $e")
            }
        }
    }

    fun clearLocalRazonesSociales() {
        // clear razones sociales
        this.razonesSociales.clear()
    }

    @Throws(JSONException::class)
    fun setLocalRazonesSociales(userInfoDictionary: JSONObject) {
        // Every RFC gets the innerBranchId of the first element. For example, [{innerBranchId:"A",
        // rfcs:[r1]}, {innerBranchId:"B", rfcs:[r2,r3]}] yields three entries, all tagged "A".
        val res = userInfoDictionary.get_JSONArray("razonesSociales")
        if (res != null && res.length() > 0) {
            // innerBranchId se toma del primer elemento
            val sucursal = res.get_JSONObject(0)
            val _id = sucursal.get_String("innerBranchId", "")
            sucursal.get_JSONArray("rfcs")

            for (i in 0 until res.length()){
                val rfcs = res.getJSONObject(i).optJSONArray("rfcs")

                if (rfcs != null && rfcs.length() > 0) {
                    for (j in 0 until rfcs.length()) {
                        // optJSONObject returns null for entries that are not objects, and that
                        // null is passed to RazonSocial unchanged.
                        val rfcObject = rfcs.optJSONObject(j)
                        val rs = RazonSocial(rfcObject)
                        // Proceso que agrega el InnerBranchId por cada RFC
                        rs.innerBranchId = _id

                        this.razonesSociales.add(rs)
                    }
                }
            }
        }
    }

    /**
     * Only emptiness is checked; position must lie in 0 until size, or the list access throws.
     */
    fun changeLocalRazonSocialByPosition(position: Int) {
        if (this.razonesSociales.size > 0) {
            this.razonSocial = this.razonesSociales[position]

            if (this.razonSocial.sucursales.size > 0) {
                this.branchOffice = this.razonSocial.sucursales[0]

                // Stores a reference to the razon social's own list, so a later
                // clearLocalBranchOffices also empties razonSocial.sucursales.
                this.setLocalBranchOffices(this.razonSocial.sucursales)
            }
        }
    }


    fun clearLocalBranchOffices() {
        // clear branch offices
        this.sucursales.clear()
    }

    /**
     * position must be a valid index of sucursales, which must be set before this call.
     */
    fun changeLocalBranchOfficeByPosition(position: Int) {
        // Set office at position as selected office
        this.branchOffice = this.sucursales[position]
    }

    fun clearLocalCenters() {
        // clear centers
        this.centros.clear()
    }

    fun changeLocalCenterByPosition(position: Int) {
        // Set center at position as selected center
        this.centro = this.centros[position]
    }

    /**
     * Appends without clearing, so callers clear roles and denies first; null entries are skipped
     * and the rest are lowercased with Locale.ROOT.
     */
    fun setRoles(userInfoDictionary: JSONObject) {
        val col = userInfoDictionary.get_JSONArray("roles")
        val dis = userInfoDictionary.get_JSONArray("denies")
        if (col != null) {
            val length: Int = col.length()
            for (i in 0 until length) {
                if (!col.isNull(i)) roles.add(
                    col.optString(i).lowercase(Locale.ROOT)
                )
            }
        }
        if (dis != null) {
            val length: Int = dis.length()
            for (i in 0 until length) {
                if (!dis.isNull(i)) denies.add(
                    dis.optString(i).lowercase(Locale.ROOT)
                )
            }
        }
    }

    fun clearAll(context: Context?) {
        try {
            // Remembered users keep their credentials so the login form can be prefilled.
            if (!rememberPressed) {
                email = ""
                contrasena = ""
            }
            _id = ""
            token = ""
            // Lists and selections other than razonesSociales, roles and denies remain in memory.
            razonesSociales.clear();
            roles.clear()
            denies.clear()
            userInfoDictionary = JSONObject()
            // Saving the empty token makes isUserLogged return false on its next call.
            saveUser(context)
        } catch (e: Exception) {
            LogUtility.log("Clear error: $e")
        }
    }

    /**
     * Writes six keys in one commit; pushToken is stored separately and is left untouched.
     */
    fun saveUser(context: Context?) {
        // Save user locally
        try {
            val prefs =
                context?.getSharedPreferences(Constants.KPreferencesName, Context.MODE_PRIVATE)
            if (prefs != null) {
                val editor = prefs.edit()

                editor.putString("_id", _id)
                editor.putString("token", token)
                editor.putString("_email", email)
                editor.putString("contrasena", contrasena)
                editor.putBoolean("rememberPressed", rememberPressed)
                // Guardar diccionario de user
                editor.putString("userInfoDictionary", userInfoDictionary.toString())

                if (!editor.commit()) LogUtility.log("Error in commit preferences")
            }
        } catch (e: Exception) {
            LogUtility.log("Save user error: $e")
        }
    }

    /**
     * Returns the live list, so callers' changes affect this object's state.
     */
    fun getLocalBranchOffices(): ArrayList<BranchOffice> {
        return this.sucursales
    }

    fun getLocalCenter(): Centro {
        return this.centro
    }

    /**
     * Keeps the caller's list by reference; later changes on either side are shared.
     */
    fun setLocalBranchOffices(sucursales: ArrayList<BranchOffice>) {
        this.sucursales = sucursales
    }

    fun setLocalCenters(centros: ArrayList<Centro>) {
        this.centros = centros
    }

    /**
     * Overload of the JSON-parsing setLocalRazonesSociales that replaces the list by reference
     * instead of parsing.
     */
    fun setLocalRazonesSociales(razonesSociales: ArrayList<RazonSocial>) {
        this.razonesSociales = razonesSociales
    }
}
