package unnamed

import com.syrino.android.app.managers.AppUtil
import com.syrino.android.features.debug.bugreporter.screens.BugReporterFragment

/**
 * Focuses the bug report title and shows the keyboard, unless the fragment's flag
 * for the given [order] says to skip it.
 */
class BugReportTitleFocuser(
    private val fragment: BugReporterFragment,
    private val order: Byte,
) : Runnable {

    override fun run() {
        // Order 0 checks skipTitleFocus and any other order checks skipTitleRefocus, so each case
        // can be turned off on its own; both then focus the same field and show the keyboard.
        when (order) {
            0.toByte() -> {
                if (!fragment.skipTitleFocus) {
                    fragment.binding.titleEditText.requestFocus()
                    AppUtil.showKeyboard(fragment.binding.titleEditText)
                }
            }
            else -> {
                if (!fragment.skipTitleRefocus) {
                    fragment.binding.titleEditText.requestFocus()
                    AppUtil.showKeyboard(fragment.binding.titleEditText)
                }
            }
        }
    }
}
