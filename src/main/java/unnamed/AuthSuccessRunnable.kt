package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.App
import com.syrino.android.contexts.MBApplication
import java.io.Serializable

/** The user signed in to network [networkId]: the app shows it. */
class AuthSuccessRunnable(val networkId: Long) : MNAction, Serializable {
    override fun runThrows() = App.switchToNetwork(MBApplication.mainActivity, networkId) {}
}
