package unnamed

import android.view.View

/** Work posted to [view]'s queue ([kind] 29: an app bar that expanded is laid out again). */
class ViewPostAction(val view: View, val kind: Byte) : Runnable {
    override fun run() = view.requestLayout()
}
