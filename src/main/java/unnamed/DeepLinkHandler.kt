package unnamed

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

/** The outcome of opening [link] in the app: a link the app can't open shows an error. */
class DeepLinkHandler(
    private val link: String?,
    private val kind: Byte,
) : MNConsumer<DeepLinkResult>, Serializable {
    override fun acceptThrows(result: DeepLinkResult) {
        if (!result.handled) {
            Timber.w("Deep link %s (%d) not handled", link, kind)
            DialogUtil.showError(R.string.error_deep_link)
        }
    }
}
