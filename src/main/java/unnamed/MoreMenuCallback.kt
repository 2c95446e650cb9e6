package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.models.utils.MoreMenuResult
import timber.log.Timber

/** What a post's more menu did, heard by a screen that only notes it ([kind] 0). */
class MoreMenuCallback(private val kind: Byte) : MNConsumer<MoreMenuResult> {
    override fun acceptThrows(result: MoreMenuResult) {
        Timber.d("More menu (%d): %s", kind, result.action)
    }
}
