/*
 * Detaches one back-press callback from its dispatcher when cancelled.
 */
package unnamed

import androidx.activity.Cancellable
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

class OnBackPressedCancellable(val dispatcher: OnBackPressedDispatcher, val callback: OnBackPressedCallback) :
    Cancellable {
    override fun cancel() {
        dispatcher.c.remove(callback)
        // When d is this very callback, the callback first gets handleOnBackCancelled, and then d
        // is set to null.
        if (dispatcher.d == callback) {
            callback.handleOnBackCancelled()
            dispatcher.d = null
        }
        callback.removeCancellable(this)
        // The enabled-changed hook runs one last time if it is set. It is then set to null, so
        // later enable changes on this callback trigger nothing.
        val handleOnBackChanged = callback.enabledChangedCallback
        if (handleOnBackChanged != null) {
            handleOnBackChanged.invoke()
        }
        callback.enabledChangedCallback = null
    }
}
