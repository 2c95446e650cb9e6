/*
 * Keeps the suspended state of AsyncFontListLoader.loadWithTimeoutOrNull between resumptions. On
 * resume it stores the result, flags the label and calls that method again with itself as the
 * continuation.
 */
package unnamed

import androidx.compose.ui.text.font.AsyncFontListLoader
import androidx.compose.ui.text.font.Font

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FontListLoadContinuation(
    val loader: AsyncFontListLoader,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var font: Font? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit lets the re-entered method see that it is resuming this
        // continuation rather than starting a new call.
        this.label = this.label or Int.MIN_VALUE
        return loader.loadWithTimeoutOrNull(null, this)
    }
}
