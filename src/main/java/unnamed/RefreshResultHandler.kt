package unnamed

import java.io.Serializable
import timber.log.Timber

/** Runs once a list was loaded again ([kind] 12: the conversations, after the muted ones were shown or hidden). */
class RefreshResultHandler(val kind: Byte) : () -> Unit, Serializable {
    override fun invoke() {
        Timber.d("Conversations refreshed")
    }
}
