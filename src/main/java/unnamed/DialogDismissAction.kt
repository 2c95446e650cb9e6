package unnamed

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.dialogs.compose.BaseSmallDialog

/**
 * Closes the small dialog showing on top; [kind] names the dialog that built it (9-13: the live
 * participant confirmations) and changes nothing in what it does.
 */
class DialogDismissAction(val kind: Byte) : () -> Unit {
    override fun invoke() {
        (FragmentNavigator.getCurrentFragment() as? BaseSmallDialog)?.dismissOnce()
    }
}
