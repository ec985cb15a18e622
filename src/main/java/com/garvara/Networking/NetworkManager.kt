/*
 * Sends the app's HTTP calls through one shared Volley queue and reports each outcome to a
 * NetworkManagerListener. A caller builds a manager with a context and an activity, sets listener,
 * then calls a dispatch method with a URL from the companion's fields. Each dispatch method first
 * checks connectivity and reports being offline synchronously; otherwise it queues a request.
 * Success bodies are re-parsed into a JSONObject for networkManagerFinishWithResult, and failures
 * become a CustomError for networkManagerFinishWithError. When the server's error message is
 * "Unauthorized.", the stored user is cleared and the activity is replaced by the login screen.
 */
package com.garvara.Networking

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.garvara.Models.User
import com.garvara.Utilities.LogUtility
import com.garvara.Utilities.NetworkUtils
import com.garvara.Views.Login.LoginActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

var baseURL = "https://api.drugstore.example"
/**
 * Hosts of the app-version service and of the predictive dictionary file, settings like baseURL.
 */
var appVersionHost = "https://app-version.example"
var catalogCacheHost = "https://catalog-cache.example"

/**
 * The constructor arguments are only stored in the properties declared at the bottom. Most methods
 * read context with !!, so a null context throws NullPointerException on any call that uses it.
 */
public class NetworkManager(context:Context?, activity:FragmentActivity?) {
 
  /**
   * Returns an empty JSONObject when mContext is null. Otherwise it fills lower-camel keys from
   * User and the device's ANDROID_ID, and "deviceName" is always "android".
   */
  fun getDeviceParams(mContext:Context?):JSONObject{
    val params = JSONObject()
    if (mContext != null) {
      params.put("deviceId", Settings.Secure.getString(this.context!!.getContentResolver(), Settings.Secure.ANDROID_ID));
      params.put("userId", User.get_id(this.context));
      params.put("token", User.getPushytoken(this.context));
      params.put("appVersion", User.appVersion.toString());
      params.put("osVersion", User.OSVersion);
      params.put("os", User.Os);
      params.put("deviceModel", User.DeviceModel);
      params.put("deviceName", "android");
      params.put("app", User.app);
    }
    return params
  }
  
  /**
   * Posts the device body to urlDeviceData. Because the body is non-null, MyJSONObjectRequest
   * sends it as POST with its bearer header and 30 s policy. The context argument must be
   * non-null, since it is dereferenced before the connectivity check.
   */
  fun updateDevice(context:Context?){
    if (!NetworkUtils.isNetworkAvailable(context!!)) {
      LogUtility.log("No hay conexión a internet.")
      // Being offline is reported through the listener at once, on the calling thread, and no
      // request is queued.
      val error = CustomError("No hay conexión a Internet.")
      listener?.networkManagerFinishWithError(this, error)
      return
    }
    
    val url = urlDeviceData
    val postData = getDeviceParams(context)
    LogUtility.log("URL saveDeviceInfo: $url")
    LogUtility.log("Post Params saveDeviceInfo: $postData")
    
    val mMultipartRequest  = MyJSONObjectRequest(url ,postData,
      Response.Listener { response ->
        LogUtility.log("Success Response saveDeviceInfo -> $response")
        try {
          // Re-parsing gives the listener its own JSONObject. If Volley delivered null, toString()
          // yields "null", JSONObject throws JSONException, and the listener gets "Error al
          // procesar respuesta".
          val result = JSONObject(response.toString())
          listener?.networkManagerFinishWithResult(this, result)
        } catch (e:Exception) {
          LogUtility.log("Error Exception saveDeviceInfo -> $e")
          listener?.networkManagerFinishWithError(this, CustomError(e))
        }
      },
      Response.ErrorListener { error ->
        val reportError = CustomError(error)
        // The CustomError(error) just built resolves to the single-argument Exception constructor,
        // because the three-argument one has no defaults. Its text is therefore the server's
        // "message" field whenever the error body is JSON.
        LogUtility.log("VolleyError: $error")
        LogUtility.log("Error Response saveDeviceInfo -> "+reportError.errorMessage)
        // Here the listener receives reportError itself. When the session check below clears
        // errorMessage, the object the listener holds becomes empty too. The other dispatch
        // methods pass a new CustomError instead.
        listener?.networkManagerFinishWithError(this, reportError)
        // Matches only when the error body's message is exactly "Unauthorized.", case and period
        // included.
        if(reportError.errorMessage == "Unauthorized."){
          // sesión inválida: se borran los datos del usuario y se regresa al login
          User.clearAll(context)
          reportError.errorMessage = ""
          activity?.startActivity(Intent(activity, LoginActivity::class.java))
          activity?.finish()
        }
      })
    
    // The queue is shared by all managers, and Volley delivers callbacks on the main thread by
    // default.
    getRequestQueue(context)
      .add(mMultipartRequest)
  }
  
  /**
   * Sends a GET to url and expects a JSON object body; the anonymous subclass only replaces the
   * retry policy.
   */
  fun dispatcherGETService(url:String){
    if (!NetworkUtils.isNetworkAvailable(context!!)) {
      LogUtility.log("No hay conexión a internet.")
      val error = CustomError("No hay conexión a Internet.")
      listener?.networkManagerFinishWithError(this, error)
      return
    }
    
    LogUtility.log("URL: $url")
    
    val mMultipartRequest  = getRequestQueue(context!!)
    mMultipartRequest.add(object: PostStringRequest(Request.Method.GET, url,
      Response.Listener<String?> { response ->
        response?.let {
          LogUtility.log(" GET Response : $response")
        }
        try {
          // A body that is not an object, such as a JSON array, fails here and is reported as
          // "Error al procesar respuesta"; dispatchGetServiceWithArray accepts array bodies.
          val result = JSONObject(response.toString())
          listener?.networkManagerFinishWithResult(this, result)
        } catch (e:Exception) {
          LogUtility.log("Error Exception GET -> $e")
          listener?.networkManagerFinishWithError(this, CustomError(e))
        }
      },
      Response.ErrorListener { error ->
        val reportError = CustomError(error)
        LogUtility.log("VolleyError GET: $reportError")
        // The listener gets a new CustomError built from the same error, so clearing reportError
        // below does not change what it received.
        listener?.networkManagerFinishWithError(this, CustomError(error))
        if(reportError.errorMessage == "Unauthorized.") {
          // sesión inválida: se borran los datos del usuario y se regresa al login
          User.clearAll(context)
          reportError.errorMessage = ""
          activity?.startActivity(Intent(activity,LoginActivity::class.java))
          activity?.finish()
        }
      }) {
      // Volley's Request constructor calls setRetryPolicy, so this override replaces the default
      // at creation. The first attempt gets a 30 s timeout, and there is DEFAULT_MAX_RETRIES (1)
      // retry. With backoff 1, the retry's timeout grows to 60 s.
      override fun setRetryPolicy(retryPolicy: RetryPolicy): Request<*> {
        val request = super.setRetryPolicy(
          DefaultRetryPolicy(
            30000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
          )
        )
        return request
      }
    })
  }
  
  /**
   * Espera un array como respuesta y lo envuelve en un JSONObject con "status" y "result"
   */
  fun dispatchGetServiceWithArray(url:String){
    if (!NetworkUtils.isNetworkAvailable(context!!)) {
      LogUtility.log("No hay conexión a internet.")
      val error = CustomError("No hay conexión a Internet.")
      listener?.networkManagerFinishWithError(this, error)
      return
    }
    
    LogUtility.log("URL: $url")
    
    val mMultipartRequest  = getRequestQueue(context!!)
    // This try covers only building and queueing the request. A failure there is logged, and the
    // listener is not called.
    try {
      mMultipartRequest.add(object : PostStringRequestS3(Request.Method.GET, url,
        Response.Listener { response ->
          try {
            // Example: the body [1,2] becomes
            // {"status":{"code":"0000","message":"..."},"result":[1,2]}, and "0000" matches
            // JsonResponse.CODE_SUCCESS. A body that is not an array throws here and reaches the
            // listener as a CustomError.
            val jArray = JSONArray(response.toString())
            // trimMargin strips the indentation up to each "|", and the remaining line breaks are
            // plain JSON whitespace that parses normally.
            val wholeJSON = """{"status":{"code":"0000",
              |"message":"Conversion manual de array a dictionary"},
              |"result":${jArray}}""".trimMargin()
            val result = JSONObject(wholeJSON)
            listener?.networkManagerFinishWithResult(this, result)
          } catch (e:Exception) {
            LogUtility.log("Error Exception -> $e")
            listener?.networkManagerFinishWithError(this, CustomError(e))
          }
        },
        Response.ErrorListener { error ->
          try {
            val reportError = CustomError(error)
            LogUtility.log("VolleyError: $reportError")
            listener?.networkManagerFinishWithError(this, CustomError(error))
            if (reportError.errorMessage == "Unauthorized.") {
              // sesión inválida: se borran los datos del usuario y se regresa al login
              User.clearAll(context)
              reportError.errorMessage = ""
              activity?.startActivity(Intent(activity, LoginActivity::class.java))
              activity?.finish()
            }
          } catch (e: JSONException){
            LogUtility.log("Error JSONException -> $e")
            e.printStackTrace()
          }
        }) {
        override fun setRetryPolicy(retryPolicy: RetryPolicy): Request<*> {
          val request = super.setRetryPolicy(
            DefaultRetryPolicy(
              30000,
              DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
              DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
          )
          return request
        }
      })
    } catch (e: Exception){
      LogUtility.log("Error Exception -> $e")
    }
  }
  
  /**
   * Method for a POST action
   * delivers a JSON object to the listener
   */
  fun dispatcherService(url:String, params: JSONObject) {
    if (!NetworkUtils.isNetworkAvailable(context!!)) {
      LogUtility.log("No hay conexión a internet.")
      val error = CustomError("No hay conexión a Internet.")
      listener?.networkManagerFinishWithError(this, error)
      return
    }
    
    LogUtility.log("URL: $url")
    LogUtility.log("Post Params: $params")
    
    val mMultipartRequest  = getRequestQueue(context!!)
    // MyJSONObjectRequest.setRetryPolicy discards whatever policy it is given. So this 15 s
    // policy, passed in below, is replaced, and the request runs with 30 s and one retry.
    val mRetryPolicy = DefaultRetryPolicy(
      15000,
      DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
      DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
    )
    val request = MyJSONObjectRequest(url ,params,
      Response.Listener { response ->
        LogUtility.log("Success Response -> $response")
        try {
          val result = JSONObject(response.toString())
          listener?.networkManagerFinishWithResult(this, result)
        } catch (e:Exception) {
          LogUtility.log("Error Exception -> $e")
          listener?.networkManagerFinishWithError(this, CustomError(e))
        }
      },
      Response.ErrorListener { error ->
        if (error is TimeoutError) {
          val error = CustomError("Tiempo de espera agotado. Verifica tu conexión.")
          listener?.networkManagerFinishWithError(this, error)
        } else {
          val reportError = CustomError(error)
          LogUtility.log("VolleyError: $error")
          LogUtility.log("Error Response -> "+reportError.errorMessage)
          listener?.networkManagerFinishWithError(this, CustomError(error))
          if(reportError.errorMessage == "Unauthorized.") {
            // sesión inválida: se borran los datos del usuario y se regresa al login
            User.clearAll(context)
            reportError.errorMessage = ""
            activity?.startActivity(Intent(activity, LoginActivity::class.java))
            activity?.finish()
          }
        }
      })
  
    request.setRetryPolicy(mRetryPolicy)
    mMultipartRequest.add(request)

  }
 /**
  * PATCH method
  */
  fun dispatcherPatchService(url:String, params: JSONObject) {
    if (!NetworkUtils.isNetworkAvailable(context!!)) {
      LogUtility.log("No hay conexión a internet.")
      val error = CustomError("No hay conexión a Internet.")
      listener?.networkManagerFinishWithError(this, error)
      return
    }
    
    LogUtility.log("URL: $url")
    LogUtility.log("Patch Params: $params")

    val mMultipartRequest  = getRequestQueue(context!!)
    // Sends a real PATCH with params as the JSON body. getHeaders replaces the default headers
    // with the bearer token plus an X-HTTP-Method-Override header.
    mMultipartRequest.add(object : JsonObjectRequest(Request.Method.PATCH, url, params,
      Response.Listener { response ->
        LogUtility.log("Success Response -> $response")
        try {
          val result = JSONObject(response.toString())
          listener?.networkManagerFinishWithResult(this, result)
        } catch (e: Exception) {
          LogUtility.log("Error Exception -> $e")
          listener?.networkManagerFinishWithError(this, CustomError(e))
        }
      },
      Response.ErrorListener { error ->
        val reportError = CustomError(error)
        LogUtility.log("VolleyError: $error")
        LogUtility.log("Error Response -> " + reportError.errorMessage)
        listener?.networkManagerFinishWithError(this, CustomError(error))
        if (reportError.errorMessage == "Unauthorized.") {
          // sesión inválida: se borran los datos del usuario y se regresa al login
          User.clearAll(context)
          reportError.errorMessage = ""
          activity?.startActivity(Intent(activity, LoginActivity::class.java))
          activity?.finish()
        }
      }) {
      override fun getHeaders():MutableMap<String, String> {
        val headers:MutableMap<String, String> = HashMap()
        headers.put("Authorization", "Bearer ${User.token}")
        headers.put("X-HTTP-Method-Override", "PATCH")
        return headers
      }
      override fun setRetryPolicy(retryPolicy: RetryPolicy): Request<*> {
        val request = super.setRetryPolicy(
          DefaultRetryPolicy(
            30000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
          )
        )
        return request
      }
    })
  }
  /**
   * DELETE method
   */
  fun dispatcherDeleteService(url:String) {
    if (!NetworkUtils.isNetworkAvailable(context!!)) {
      LogUtility.log("No hay conexión a internet.")
      val error = CustomError("No hay conexión a Internet.")
      listener?.networkManagerFinishWithError(this, error)
      return
    }
    
    LogUtility.log("URL: $url")
    
    val mMultipartRequest  = getRequestQueue(context!!)
    // Only url is sent, so any id must already be part of it.
    mMultipartRequest.add(object : PostStringRequest(Request.Method.DELETE, url,
      Response.Listener { response ->
        try {
          // The reply must be a JSON object. An empty reply makes JSONObject("") throw, and it
          // reaches the listener as "Error al procesar respuesta".
          val result = JSONObject(response.toString())
          listener?.networkManagerFinishWithResult(this, result)
        } catch (e:Exception) {
          LogUtility.log("Volley Error Exception -> $e")
          listener?.networkManagerFinishWithError(this, CustomError(e))
        }
      },
      Response.ErrorListener { error ->
        val reportError = CustomError(error)
        LogUtility.log("VolleyError: $error")
        listener?.networkManagerFinishWithError(this, CustomError(error))
        if(reportError.errorMessage == "Unauthorized.") {
          // sesión inválida: se borran los datos del usuario y se regresa al login
          User.clearAll(context)
          reportError.errorMessage = ""
          activity?.startActivity(Intent(activity,LoginActivity::class.java))
          activity?.finish()
        }
      }) {
      override fun getHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers.put("Authorization", "Bearer ${User.token}")
        headers.put("X-HTTP-Method-Override", "PATCH")
        return headers
      }
      override fun setRetryPolicy(retryPolicy: RetryPolicy): Request<*> {
        val request = super.setRetryPolicy(
          DefaultRetryPolicy(
            30000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
          )
        )
        return request
      }
    })
  }
  
  /**
   * Queues a request built by the caller on the shared queue as it is. There is no connectivity
   * check and no listener call, so results go only to that request's own listeners. The context
   * property must be non-null.
   */
  fun dispatchMultipartRequest(request: Request<NetworkResponse>) {
    getRequestQueue(context!!).add(request)
  }
  
  
  companion object {
    
    /**
     * Built from appVersionHost once, when the companion initializes, so a later change to
     * appVersionHost needs this field reassigned too.
     */
    var urlCheckAppVersion = appVersionHost + "/v1/checkAppVersion"
  
    var urlPredictiveDictRelease = catalogCacheHost + "/cache/catalogue/catalogo_predictive_CLAVE.txt"
    
    /**
     * Each URL built with getBaseURL() is evaluated once, at companion initialization. A base URL
     * that changes after that does not reach these strings unless they are reassigned.
     */
    var urlBanner = getBaseURL()+"/v2/banner/"
      
    var urlProductsBanner = getBaseURL()+"/v2/products/pagination-by-saps"
  
    var urlDeviceData = getBaseURL()+"/v2/device/saveDeviceInfo"
    
  
    var urlDataForPreventista = getBaseURL() +"/v2/user/userDataForPreventista"
    
    var urlPrecioMB = getBaseURL() + "/v2/user/obtainActuallyMbList"
                                                    
    var urlLogin = getBaseURL() + "/v2/user/loginV2"
    
    var urlRecoverPass = getBaseURL() + "/v2/user/resetpasswordemail"
    
    var urlRazonesSociales = getBaseURL() + "/v2/rfc/obtainFiscalData"
    
    var urlDomicilioFacturacion = getBaseURL() + "/v2/direccion"
    
    var urlSucursalesByRazonSocial = getBaseURL() + "/v2/sucursal/getByRazonSocialId"
                                    
    var urlUpdateSucursal = getBaseURL() + "/v2/sucursal/update"
    
    var urlCreateSucursal = getBaseURL() + "/v2/sucursal/create"
    
    var urlGetSucursalById = getBaseURL() + "/v2/sucursal/getBranchOffice"
    
    var urlDeleteSucursal = getBaseURL() + "/v2/sucursal/deactivate/"
    
    var urlCenterBySucursal = getBaseURL() + "/v2/center/GetByIdSucursal"
    
    
    var urlCenterWithOpenpay = getBaseURL() + "/v2/center/isReadyToPaywithCard"
    
    
    var urlLaboratories = getBaseURL() +"/v2/linea/pagination/1?limit=1000"
  
    var urlPharmaceuticalForms = getBaseURL() +"/v2/pharmaceuticalForm/pagination/1?limit=1000"
    
    var urlProductos = getBaseURL() +"/v2/products/pagination"
    
    var urlProductosMas = getBaseURL() +"/v2/featured-products/pagination"
  
    var urlProductByInnerbranchIdAndBarCode = getBaseURL() +"/v2/products/getBarcodeBranch"
  
    var urlProductBySkuAndInnerBranch = getBaseURL() +"/v2/products/getSkuBranch"
    
    var urlProductosRelacionados = getBaseURL() +"/v2/products/relacionados"
                                  
    var urlVentasCruzadas = getBaseURL() +"/v2/products/venta-cruzada"
    
    
    var urlCartTotalAndPieces = getBaseURL() +"/v2/cart/GetTotalMountAndPieces"
                                    
    var urlRemoveProductCart = getBaseURL() +"/v2/cart/removeProduct"
                                    
    var urlReplaceQuantityCart = getBaseURL() +"/v2/cart/replaceQuantityProduct"
    
    var urlAddProCart = getBaseURL() +"/v2/cart/addProduct"
    
    var urlCartCalculate = getBaseURL() +"/v2/cart/calculateCart"
    
    var urlGetCart = getBaseURL() +"/v2/cart/getCart"
    
    var urlDeleteCart = getBaseURL() +"/v2/cart/deleteCart"
                                    
    var urlVerifyProduct = getBaseURL() +"/v2/cart/verifyStock"
                                    
    var urlFindCard = getBaseURL() +"/v2/cards/findcards"
                                    
    var urlDeactivateCard = getBaseURL() +"/v2/cards/"
    
    var urlCreateCard = getBaseURL() +"/v2/cards/create"
                                    
    var urlGetCredentials = getBaseURL() +"/v2/openpay/getCredentials"
    
    var urlLogOpenPayError = getBaseURL() +"/v2/openpay-error-log"
    
    var urlPedidos = getBaseURL() +"/v2/pedidos/getOrders"
    
    var urlSpecificOrder = getBaseURL() +"/v2/pedidos/getSpecificOrder"
                                    
    var urlbuyback = getBaseURL() +"/v2/pedidos/buyback"
    
    var urlCheckout = getBaseURL() +"/v2/pedidos/create"
                                    
    var urlRecibo = getBaseURL() +"/v2/pedidos/createReceipt/"
                                    
    var urlStatusOrder = getBaseURL() +"/v2/pedidos/getStatus"
                                    
    var urlDescLotes = getBaseURL() +"/v2/offer/GetLots"
                                    
    var urlCategorias = getBaseURL() +"/v2/categories/findOnlyCategories"
                                    
    var urlSubCategorias = getBaseURL() +"/v2/subcategories/findbycategoryId"
                                    
    var urlSubSubCategorias =  getBaseURL() +"/v2/subcategories//findSubwithsubcategories"
                                    
    var urlGetBuylist = getBaseURL() +"/v2/buy-list/list/"
                                    
    var urlBuylist = getBaseURL() +"/v2/buy-list/list/"
                                    
    var urlCreateBuylist = getBaseURL() +"/v2/buy-list/create"
                                    
    var urlVerifyStock = getBaseURL() +"/v2/buy-list/verify-stock-buylist"
                                    
    var urlProductsByExcel = getBaseURL() +"/v2/products/view-by-excel"
                                    
    var urlProductsBuylist = getBaseURL() +"/v2/buy-list/view"
                                    
    var urlAddProductList = getBaseURL() +"/v2/buy-list/add-product"
                                    
    var urlDeleteBuylist = getBaseURL() + "/v2/buy-list/deleteMany"
                                    
    var urlDeleteProductlist = getBaseURL() +"/v2/buy-list/remove-product"
                                    
    var urlAddProductsListToCart = getBaseURL() +"/v2/cart/addManyProducts"
                                    
                                    
    var urlGenerationBI = getBaseURL() +"/v2/reports/bi-generation"
    
    var urlSurveyConducted = getBaseURL() +"/v2/survey/has-pending-answer"
    
    
    
    /**
     * A single queue for every NetworkManager instance. It is created on first use from the
     * application context, so it does not keep the caller's activity alive.
     */
    private var requestQueue:RequestQueue? = null
    private fun getRequestQueue(context:Context):RequestQueue {
      if(requestQueue == null){ requestQueue = Volley.newRequestQueue(context.applicationContext) }
      return requestQueue!!
    }
  }
  
  /**
   * Read with !! by getDeviceParams and by every dispatch method except updateDevice, which uses
   * its own argument.
   */
  var context = context
  /**
   * Used only to open LoginActivity and finish itself after an unauthorized reply. When it is null
   * that step is skipped, but the user data is still cleared.
   */
  var activity:FragmentActivity? = activity
  /**
   * Set this before dispatching. While it is null, results and errors are dropped, because every
   * callback uses a safe call.
   */
  var listener: NetworkManagerListener? = null
}
