package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNDebouncer
import java.io.Serializable

/** Handed to an action that [debouncer] let through ([kind] 2): running it releases the debouncer once the action is done. */
class DebouncerCallback(val debouncer: MNDebouncer, val kind: Byte) : MNAction, Serializable {
    override fun runThrows() = debouncer.unlock()
}
