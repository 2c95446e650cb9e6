/*
 * Runs one of several small handlers on the value passed to acceptThrows, chosen by the Byte mode
 * fixed at construction, so a given instance always takes the same branch. Depending on the mode,
 * a handler only checks the value's type, shows an error dialog, closes the loading dialog, logs,
 * reports to the server, or refreshes the last known location. Modes 3 to 5 match each other, and
 * so do 14 and 15.
 */
package unnamed

import com.google.android.gms.location.LocationServices
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.utils.LocationTracker
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.presenters.utils.Log
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

class ErrorConsumer(
    val mode: Byte,
) : MNConsumer<Any?>, Serializable {

    /** The fragment is not retained. */
    constructor(fragment: LiveBroadcastFragment, mode: Byte) : this(mode)

    /**
     * Even a branch that only casts throws if data has another type, or is null where the cast
     * type is non-nullable, so each mode is tied to the type of value its caller passes.
     */
    override fun acceptThrows(data: Any?) {
        when (mode.toInt()) {
            0 -> data as CommandError
            1 -> data as CommandError
            2 -> DialogUtil.showError(data as CommandError)
            3 -> {
                data as CommandError
                LoadingDialog.close()
            }
            4 -> {
                data as CommandError
                LoadingDialog.close()
            }
            5 -> {
                data as CommandError
                LoadingDialog.close()
            }
            // Only the error's message is logged; nothing is shown to the user.
            6 -> Timber.e("Failed to update hide camera-off tiles setting: ${(data as CommandError).message}")
            7 -> data as List<*>
            8 -> data as CommandError
            9 -> data as CommandError
            10 -> data as CommandError
            11 -> data as Boolean
            12 -> {}
            13 -> {
                // The error's status is joined with the "Error code: " prefix by
                // ErrorMessages.concat and sent to the server under the unexpected-livestream
                // label.
                val error = data as CommandError
                Log.toServer(Log.Label.UNEXPECTED_LIVESTREAM_LOG_RESPONSE, ErrorMessages.concat(error.status, "Error code: "))
            }
            14 -> {
                val success = data as Boolean
                // Only a true result refreshes the location. When the main activity has no Google
                // API client, LocationTracker keeps its previous lastLocation.
                if (success) {
                    val googleApiClient = MBApplication.Companion.mainActivity.googleApiClient
                    if (googleApiClient != null) {
                        LocationTracker.lastLocation = LocationServices.FusedLocationApi.getLastLocation(
                            googleApiClient
                        )
                    }
                }
            }
            15 -> {
                val success = data as Boolean
                if (success) {
                    val googleApiClient = MBApplication.Companion.mainActivity.googleApiClient
                    if (googleApiClient != null) {
                        LocationTracker.lastLocation = LocationServices.FusedLocationApi.getLastLocation(
                            googleApiClient
                        )
                    }
                }
            }
            16 -> DialogUtil.showError(data as CommandError)
            17 -> {}
            18 -> data as Boolean
            19 -> data as CommandError
            20 -> data as CommandError
            21 -> {
                // The cast is to Boolean?, so a null result is accepted and logged as "null"
                // before the dialog closes.
                Timber.d("Refresh Completed: %s", data as Boolean?)
                LoadingDialog.close()
            }
            22 -> Timber.d("Handle URL Success: %s", data as Boolean?)
            23 -> {
                val success = data as Boolean
                Timber.d("fallback URL result success=$success")
            }
            24 -> Timber.e("Failed to dismiss marketing banner: ${(data as CommandError).message}")
            25 -> {
                Timber.e("MemberPicker confirm: getMemberConversation failed: ${(data as CommandError).message}")
                // The earlier cast smart-casts data to CommandError, so it can be passed here
                // without a second cast.
                DialogUtil.showError(data)
            }
            26 -> DialogUtil.showError(data as CommandError)
            27 -> DialogUtil.showError(data as CommandError)
            // Mode 28, and any other mode value, including negative ones or those above 28,
            // expects a Double.
            28 -> data as Double
            else -> data as Double
        }
    }
}
