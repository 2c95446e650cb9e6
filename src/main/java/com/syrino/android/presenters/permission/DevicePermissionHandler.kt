package com.syrino.android.presenters.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.syrino.android.contexts.MBApplication
import java.util.concurrent.atomic.AtomicInteger

/** Asks the user for the device permissions a feature needs, over MainActivity. */
object DevicePermissionHandler {

    /** The device permissions the app asks for. */
    enum class Permission(val manifestName: String) {
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
        CAMERA(Manifest.permission.CAMERA),
        // web: a page's request for the phone's contacts
        CONTACTS(Manifest.permission.READ_CONTACTS),
    }

    private val requestKeys = AtomicInteger()

    @JvmStatic
    fun hasPermission(permission: Permission): Boolean =
        ContextCompat.checkSelfPermission(MBApplication.context, permission.manifestName) == PackageManager.PERMISSION_GRANTED

    /**
     * Runs [onGranted] once every one of [permissions] is held: at once when they are, else after
     * the user allowed all of them. Refused, [onRefused] runs.
     */
    @JvmStatic
    fun handlePermission(onGranted: () -> Unit, vararg permissions: Permission, onRefused: () -> Unit = {}) {
        val missing = permissions.filterNot(::hasPermission)
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        val registry = MBApplication.mainActivity.activityResultRegistry
        val key = "device_permission_${requestKeys.incrementAndGet()}"
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { results ->
            launcher?.unregister()
            if (missing.all { results[it.manifestName] == true }) onGranted() else onRefused()
        }
        launcher.launch(missing.map { it.manifestName }.toTypedArray())
    }
}
