package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.App
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.MBApplication
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import java.io.Serializable
import timber.log.Timber

/**
 * Callbacks picked by [index]: 14, a host approved the user's paid membership, so the network opens anew as a member;
 * 10, the error of marking a course's table of contents seen, which is only logged.
 */
class IndexedCallback(val index: Int) : MNAction, MNConsumer<CommandError>, Serializable {
    override fun acceptThrows(error: CommandError) {
        Timber.w("Table of contents not marked seen: %s", error.message)
    }

    override fun runThrows() {
        App.switchToNetwork(MBApplication.mainActivity, Network.current().id) {}
    }
}
