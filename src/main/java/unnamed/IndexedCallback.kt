package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.App
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.MBApplication
import java.io.Serializable

/** Callbacks picked by [index]: 14, a host approved the user's paid membership, so the network opens anew as a member. */
class IndexedCallback(val index: Int) : MNAction, Serializable {
    override fun runThrows() {
        App.switchToNetwork(MBApplication.mainActivity, Network.current().id) {}
    }
}
