/*
 * A mutable property reference with two targets, chosen by constructor. The five-argument form
 * sets kind 0 and reads and writes a ComposeViewAdapter's clock. The one-argument form sets kind 1
 * and targets a MutableState's value. Both get and set branch on kind and cast receiver to match.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import kotlin.jvm.internal.MutablePropertyReference0Impl

class ComposeClockProperty : MutablePropertyReference0Impl {

    val kind: Byte

    /**
     * Owner and name are fixed to MutableState's value, so only the receiver varies.
     */
    constructor(receiver: Any?) :
            super(
                receiver,
                MutableState::class.java,
                "value",
                "getValue()Ljava/lang/Object;",
                0
            ) {
        kind = 1.toByte()
    }

    constructor(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
            super(receiver, owner, name, signature, flags) {
        kind = 0.toByte()
    }

    override fun get(): Any? = when(kind) {
        0.toByte() -> (receiver as ComposeViewAdapter).clock
        else -> (receiver as MutableState<*>).value
    }

    override fun set(value: Any?) {
        when(kind) {
            // The assigned value must be a PreviewAnimationClock, or the cast throws.
            0.toByte() -> (receiver as ComposeViewAdapter).clock = value as PreviewAnimationClock
            else -> (receiver as MutableState<Any?>).value = value
        }
    }
}
