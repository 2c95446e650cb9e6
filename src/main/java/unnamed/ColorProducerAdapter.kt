/*
 * Wraps a zero-argument property reference as a Compose ColorProducer, casting each value it reads
 * to Color. Equality and hash code follow the wrapped reference, which getFunctionDelegate exposes
 * so that another ColorProducer that is also a FunctionAdapter can be compared by its delegate.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.PropertyReference0Impl

class ColorProducerAdapter(
    private val impl: PropertyReference0Impl,
    private val kind: Byte
) : ColorProducer, FunctionAdapter {
    /**
     * The cast throws ClassCastException if the referenced property yields anything other than a
     * Color.
     */
    override fun invoke(): Color = when (kind) {
        0.toByte() -> impl.invoke() as Color
        else -> impl.invoke() as Color
    }

    override fun equals(other: Any?): Boolean = when (kind) {
        0.toByte() -> (other is ColorProducer) && (other is FunctionAdapter) && (impl == other.functionDelegate)
        else -> (other is ColorProducer) && (other is FunctionAdapter) && (impl == other.functionDelegate)
    }

    override fun hashCode(): Int = when (kind) {
        0.toByte() -> impl.hashCode()
        else -> impl.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = impl
}
