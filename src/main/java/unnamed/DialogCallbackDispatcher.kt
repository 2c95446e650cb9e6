package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import java.io.Serializable

/** Runs when an error dialog closes ([kind] 29: a settings step failed): the screen of the step goes back. */
class DialogCallbackDispatcher(val kind: Byte) : MNAction, Serializable {
    override fun runThrows() {
        FragmentNavigator.handleBackPressed()
    }
}
