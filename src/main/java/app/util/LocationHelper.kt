/*
 * requestLocation checks permission first, then answers with the newest cached fix from the
 * enabled providers. Failing that, it requests a single update delivered on the main looper.
 * Failures reach the caller as onError messages rather than exceptions. geocode turns a Location
 * into at most one Address through the platform Geocoder.
 */
package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * Device location through the platform LocationManager, and reverse geocoding.
 */
class LocationHelper {

    /**
     * Receives requestLocation's results; onError gets a readable reason.
     */
    interface LocationCallback {
        fun onLocation(location: Location)
        fun onError(msg: String)
    }

    /**
     * Answers with the last known fix when there is one, else with the next update from the
     * first enabled provider.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(activity: Activity, callback: LocationCallback) {
        // Either fine or coarse permission is enough. any() stops at the first one granted.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) {
            callback.onError("location permission not granted")
            return
        }
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // true restricts the list to enabled providers, and its order decides which provider
        // providers[0] asks.
        val providers = manager.getProviders(true)
        if (providers.isEmpty()) {
            callback.onError("location is turned off")
            return
        }
        // The newest fix by time across providers wins. For example, a GPS fix at time 100 and a
        // network fix at 200 give the network one.
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null) {
            callback.onLocation(last)
            return
        }
        // The listener runs on the main looper, so callback methods are called on the main thread.
        manager.requestSingleUpdate(providers[0], object : LocationListener {
            override fun onLocationChanged(location: Location) {
                callback.onLocation(location)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            // If the provider is turned off before a fix arrives, the caller gets onError instead
            // of waiting.
            override fun onProviderDisabled(provider: String) {
                callback.onError("location provider $provider turned off")
            }
        }, Looper.getMainLooper())
    }

    /**
     * Blocking: call it off the main thread.
     */
    fun geocode(context: Context, location: Location): List<Address> {
        // With no geocoder service on the device, the result is an empty list.
        if (!Geocoder.isPresent()) {
            return emptyList()
        }
        // Asks for one result. A null answer becomes an empty list, and an IOException from the
        // service propagates to the caller.
        return Geocoder(context).getFromLocation(location.latitude, location.longitude, 1) ?: emptyList()
    }
}
