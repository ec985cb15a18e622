/*
 * Lets the user pick a branch office location by panning a Google map, storing the camera's
 * resting point and its reverse-geocoded address in the shared User object. Once the map is ready,
 * location updates start if a location permission is held; otherwise permission is requested. The
 * first location fix triggers a one-time camera move, either to User.otherBranchOffice or to the
 * device position. Each time the camera comes to rest, its target is written to User.lat and
 * User.lng, and an AsyncTask looks up an address to show and store. A status banner, refreshed on
 * every resume, reports disabled GPS or a missing permission and opens the matching settings
 * screen when tapped.
 */
package com.garvara.Views.Sucursales

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Utilities.LogUtility
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Locale

class AgregarSucursalActivity : BaseActivity(), OnMapReadyCallback, LocationListener {

    private lateinit var analytics: FirebaseAnalytics
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_sucursal)

        // Records a screen_view analytics event, tagged with the screen name below, before the map
        // is set up.
        analytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "BranchOffice_Locate")
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later in onMapReady, and every method that touches myGoogleMap depends
        // on that callback having run.
        mapFragment.getMapAsync(this)
        loadListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the screen, so the banner reflects any changes the user made in
        // the settings screens opened from locationClicked.
        checkLocation()
    }

    fun loadListeners() {
        val btnOK = findViewById<Button?>(R.id.okButton)
        // The OK button only closes the screen, because the picked point is already in User from
        // the last camera-idle callback.
        btnOK?.setOnClickListener { finish() }

        val locationStatusTV = findViewById<TextView?>(R.id.locationStatusTV)
        locationStatusTV?.setOnClickListener { locationClicked() }
    }

    /**
     * Assigned only in onMapReady, and since it is lateinit, reading it earlier throws.
     */
    private lateinit var myGoogleMap: GoogleMap

    override fun onMapReady(googleMap: GoogleMap) {
        myGoogleMap = googleMap

        // Location updates are requested only after the map is stored, so onLocationChanged, which
        // calls centerMap, always finds myGoogleMap initialized.
        startLocationManager()

        checkLocationPermissions()
        loadMapListeners()
    }

    /**
     * Set to true on the first centerMap call whichever branch it takes, so later fixes never move
     * the camera again and the user's panning is not overridden.
     */
    var mapHasBeenCentered = false
    fun centerMap() {
        if (!mapHasBeenCentered) {
            if (ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
            }
            else{
                myGoogleMap.setMyLocationEnabled(true)
            }
            // Falls back to the last known GPS location, then the network one, and either may be
            // null.
            if (myLocation == null){
                myLocation = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
            if (myLocation == null){
                myLocation = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }

            // When User.comesFromSucursal is set, the camera goes to the other branch office's
            // stored coordinates at zoom 14, ignoring the device position.
            if (User.comesFromSucursal) {
                mapHasBeenCentered = true
                val latitude = User.otherBranchOffice.latitud
                val longitude = User.otherBranchOffice.longitud
                val target = LatLng(latitude, longitude)
                myGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 14f))

                // A latitude of exactly 0.0 is treated as "no coordinates".
                if (User.lat == 0.0) {
                    showAlert("Tu dirección no tiene coordenadas. Por favor ubícala en el mapa")
                }
            } else {
                mapHasBeenCentered = true
                if (myLocation != null) {
                    val latitude = myLocation!!.latitude
                    val longitude = myLocation!!.longitude
                    val target = LatLng(latitude, longitude)
                    myGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 14f))
                } else {
                    // With no position at all, a fixed point is shown at zoom 8, a wider view than
                    // the zoom 14 used for a real position.
                    val center = LatLng(20.124212, -98.733673)
                    myGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 8f))
                }
            }
        }
    }

    fun loadMapListeners() {
        // Fires whenever the camera comes to rest, including after the moveCamera calls in
        // centerMap, so those targets also land in User.lat and User.lng.
        myGoogleMap.setOnCameraIdleListener {
            val cameraTarget = myGoogleMap.cameraPosition?.target!!
            // Coordinates are stored before geocoding starts, so they stay current even if the
            // lookup fails.
            User.lat = cameraTarget.latitude
            User.lng = cameraTarget.longitude
            calculateAddressAsync(cameraTarget)
        }
    }

    /**
     * Reverse-geocodes on a background thread and updates the address label. The lookup reads
     * User.lat and User.lng rather than target, which serves only as a null check; a null target
     * yields the placeholder text.
     */
    fun calculateAddressAsync(target: LatLng?) {
        object: AsyncTask<Void?, Void?, String?>() {
            var address: Address? = null
            override fun doInBackground(vararg params: Void?): String? {
                if(target != null){
                    try {
                        val geocoder = Geocoder(this@AgregarSucursalActivity, Locale.getDefault())
                        // A maxResults of 1 means only the first match is considered.
                        val listAddress = geocoder.getFromLocation(User.lat, User.lng, 1)
                        if(listAddress!!.size > 0) {
                            address = listAddress[0]
                            // A match with no first address line yields an empty string, which
                            // still counts as success and blanks the label.
                            return address?.getAddressLine(0) ?: ""
                        } else{
                            address = null
                            return null
                        }
                    } catch (e: Exception) {
                        // Any exception is logged and handled like an empty result, so the label
                        // falls back to the placeholder.
                        LogUtility.log("Geocoder catch: $e")
                        address = null
                        return null
                    }
                }
                else {
                    address = null
                    return null
                }
            }

            /**
             * AsyncTask runs this on the main thread after doInBackground returns, so the address
             * field written in the background can be read here.
             */
            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                runOnUiThread {
                    if (address != null) {
                        // User.address is replaced only on success, so a failed lookup leaves the
                        // previous address in place while the label shows the placeholder.
                        User.address = address!!
                    } else {
                        LogUtility.log("Error al calcular dirección")
                    }

                    if (result != null) {
                        findViewById<TextView?>(R.id.addressTV)?.text = result
                    } else {
                        findViewById<TextView?>(R.id.addressTV)?.text = "Intentando calcular dirección..."
                    }
                }
            }
        }.execute()
    }

    fun showUserLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            myGoogleMap.setMyLocationEnabled(true)

            checkLocationPermissions()
            showUserLocation()
        }
    }

    /**
     * Hides the banner only when GPS is on and a location permission is granted. Otherwise it
     * shows the message for the first missing condition, with GPS checked first.
     */
    fun checkLocation() {
        if (isGPSEnabled(this)) {
            if (isLocationPermissionsEnabled(this)) {
                findViewById<TextView>(R.id.locationStatusTV).visibility = View.GONE
            }
            else {
                findViewById<TextView>(R.id.locationStatusTV).visibility = View.VISIBLE
                findViewById<TextView>(R.id.locationStatusTV).text = "Los permisos de ubicación están desactivados. Por favor activala dando click aquí"
            }
        } else {
            findViewById<TextView>(R.id.locationStatusTV).visibility = View.VISIBLE
            findViewById<TextView>(R.id.locationStatusTV).text = "Tu ubicación está desactivada. Por favor actívala dando click aquí"
        }
    }

    /**
     * Banner tap handler that mirrors checkLocation: GPS off opens the system location settings, a
     * missing permission opens this app's details page, and with both in place it just refreshes
     * the banner.
     */
    fun locationClicked() {
        if (isGPSEnabled(this)) {
            if (isLocationPermissionsEnabled(this)) {
                checkLocation()
            }
            else {
                openAppSettings()
            }
        }
        else {
            val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
    }

    /**
     * Location Tracking
     */
    var ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
    var ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
    var PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED
    /**
     * Request code shared by both permission requests and matched in onRequestPermissionsResult.
     */
    var LOCATION_REQUEST_CODE = 2000
    var locationManager: LocationManager? = null
    /**
     * Latest fix from either provider, or a last known location fetched in centerMap.
     */
    var myLocation: Location? = null

    /**
     * Registers this activity for GPS and network updates every 1000 ms with no minimum distance.
     * Without either location permission, it only stores the manager and returns.
     */
    fun startLocationManager() {
        locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if(
            ActivityCompat.checkSelfPermission(this,
                ACCESS_FINE_LOCATION) != PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this,
                ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED
        ) {
            return
        }

        locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0f, this)
        locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0f, this)
    }

    /**
     * Only the coarse permission is checked here; when it is missing, both are requested, with
     * coarse first.
     */
    fun checkLocationPermissions(){
        if(ActivityCompat.checkSelfPermission(
                this,
                ACCESS_COARSE_LOCATION
            ) == PERMISSION_GRANTED
        ){
            myGoogleMap.setMyLocationEnabled(true)
            startLocationManager()
        }
        else{
            ActivityCompat.requestPermissions(this, arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == LOCATION_REQUEST_CODE){
            // grantResults follows the order of the requested array, so index 0 is the coarse
            // permission in both requests made here. An empty array is ignored.
            if(grantResults.size > 0){
                if(grantResults[0] == PERMISSION_GRANTED){
                    // As when the permission is already held, the first fix centers the map.
                    myGoogleMap.setMyLocationEnabled(true)
                    startLocationManager()
                    // Sets the camera-idle listener again, replacing the one set in onMapReady.
                    loadMapListeners()
                }
            }
        }
    }

    /**
     * Returns true when no LocationManager can be obtained, including for a null context, so the
     * banner does not report GPS as off in that case.
     */
    fun isGPSEnabled(mContext: Context?): Boolean {
        val locationManager:LocationManager? = mContext?.getSystemService(LOCATION_SERVICE) as? LocationManager
        if(locationManager != null) {
            return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        } else {
            return true
        }
    }

    private val FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
    private val COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
    /**
     * Either permission is enough, and a null context also counts as granted.
     */
    fun isLocationPermissionsEnabled(mContext: Context?): Boolean {
        return mContext == null
            || ActivityCompat.checkSelfPermission(mContext, COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(mContext, FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Opens this app's system details page as a separate task kept out of history and recents. If
     * starting it throws, the error text is shown in a snackbar.
     */
    fun openAppSettings() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:$packageName")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        } catch (e: Exception) {
            showSnackBarError("Error: $e")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added for both providers in startLocationManager, so no further
        // fixes reach this destroyed activity.
        locationManager?.removeUpdates(this)
    }

    override fun onLocationChanged(p0: Location) {
        myLocation = p0
        // The fix only centers the map; the chosen point is the camera target stored on idle.
        // centerMap does nothing after the first time it centers.
        centerMap()
    }

    /**
     * Provider changes are not acted on here; the banner picks them up through checkLocation on
     * the next resume.
     */
    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }
}
