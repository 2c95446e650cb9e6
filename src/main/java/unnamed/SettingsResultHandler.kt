package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.User
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

/**
 * Hears how a save of the user's settings ended ([kind] 15: the GIF autoplay switch): a refused
 * save shows its error and the switch goes back to the saved value.
 */
class SettingsResultHandler(val kind: Byte) : Serializable {
    fun onSaved() {
        Timber.d("Successfully updated user Gif Autoplay toggle.")
    }

    fun onFailed(error: CommandError) {
        Timber.e("Failed to save user Gif Autoplay changes: %s", error.message)
        DialogUtil.showError(error)
        User.current().clearChanges()
    }
}

/** The success of a settings save, handed to [handler] ([kind]: the save's). */
class ResultCallbackAdapter(val handler: SettingsResultHandler, val kind: Byte) : MNAction, Serializable {
    override fun runThrows() = handler.onSaved()
}

/** The failure of a settings save, handed to [handler] ([kind]: the save's). */
class ErrorCallbackAdapter(val handler: SettingsResultHandler, val kind: Byte) : MNConsumer<CommandError>, Serializable {
    override fun acceptThrows(error: CommandError) = handler.onFailed(error)
}
