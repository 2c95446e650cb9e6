package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/** The semantics of a cell of an avatar grid (kind 22): tagged "Avatar Grid Item" for lookups. */
class SelectorFunction(val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "Avatar Grid Item"
    }
}
