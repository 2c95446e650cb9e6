package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import java.io.Serializable

/** What follows an error dialog, by [kind] (23, 29): the screen whose request or step failed closes. */
class ErrorDialogAction(val kind: Byte) : MNAction, Serializable {
    override fun runThrows() {
        FragmentNavigator.handleBackPressed()
    }
}
