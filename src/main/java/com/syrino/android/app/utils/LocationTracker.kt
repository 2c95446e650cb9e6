package com.syrino.android.app.utils

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import timber.log.Timber

/**
 * The device's location: the last fix the system has, sent to the server so that "near you" lists
 * are measured from it.
 */
object LocationTracker {

    /** The last fix read from the device, null until one is read. */
    @JvmStatic
    var lastLocation: Location? = null

    /**
     * Reads the device's last fix (GPS, else network) when location permission is granted, sends it
     * to the server, then runs [onComplete] whether or not the update succeeded. Without
     * permission or a fix, [onComplete] runs at once and the server keeps its old location.
     */
    @JvmStatic
    fun enableLocationAndUpdate(onComplete: MNAction?) {
        val context = MBApplication.context
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        val manager = context.getSystemService(LocationManager::class.java)
        if (granted && manager != null) {
            readLastFix(manager)?.let { lastLocation = it }
        }
        val location = lastLocation
        if (!granted || location == null) {
            Timber.d("No device location to send")
            MNCallback.safeInvoke(onComplete)
            return
        }
        NetworkPresenter.updateLocation(
            FragmentNavigator.subscriptionHandler,
            location.latitude,
            location.longitude,
            { MNCallback.safeInvoke(onComplete) },
            { MNCallback.safeInvoke(onComplete) },
        )
    }

    @Suppress("MissingPermission")
    private fun readLastFix(manager: LocationManager): Location? =
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { manager.isProviderEnabled(it) }
            .firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
}
