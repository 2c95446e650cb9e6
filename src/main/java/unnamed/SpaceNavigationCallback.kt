package unnamed

import com.syrino.android.app.callbacks.MNAction
import java.io.Serializable
import timber.log.Timber

/** Runs once a space opened ([kind] 4: from its welcome checklist card). */
class SpaceNavigationCallback(val kind: Byte) : MNAction, Serializable {
    override fun runThrows() {
        Timber.d("Opened a space from its welcome checklist card")
    }
}
