package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.api.TogglePrivateChatHandler
import java.io.Serializable
import timber.log.Timber

/**
 * The chat settings were saved ([kind] 2): for the private chat switch ([isPrivateChat]) the
 * screens that show chat entries hear the new state; for the muted conversations one, nothing more.
 */
class ChatSettingsSaveCallback(val isPrivateChat: Boolean, val kind: Byte) : MNAction, Serializable {
    override fun runThrows() {
        Timber.d("Saved user chat settings")
        if (isPrivateChat) {
            MBApplication.eventBus.send(TogglePrivateChatHandler.Event(User.current().isPrivateChatEnabled), MBApplication.scope)
        }
    }
}
