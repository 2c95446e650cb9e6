package unnamed

import com.syrino.android.app.callbacks.MNAction
import java.io.Serializable
import timber.log.Timber

/** Runs once the web screen for [url] is showing; it only records that it opened. */
class WebUiShowCallback(
    private val url: String?,
    private val kind: Byte,
) : MNAction, Serializable {
    override fun runThrows() {
        Timber.d("Web screen %d showing %s", kind, url)
    }
}
