package unnamed

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.models.utils.ToastUtil

/**
 * An action that captures nothing. The kind built, 19, answers an attachment
 * button while the comment's draft holds an attachment of another kind: it says so, and nothing is
 * picked.
 */
class SharedLambda(@Suppress("UNUSED_PARAMETER") kind: Byte) : MNAction {

    override fun runThrows() {
        ToastUtil.showNeutral(R.string.composer_bar_one_attachment_kind)
    }
}
