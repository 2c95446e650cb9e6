package unnamed

import androidx.paging.FlowExtKt
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * This is a running fold. With addition as the transform, inputs 1, 2, 3 emit 1, 3, 6.
 */
class TransformingFlowCollector(
  val accumulator: Ref.ObjectRef<Any?>,
  val transform: suspend (Any?, Any?) -> Any?,
  val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val ref = this.accumulator
    // the first value is passed through; later ones are folded into the accumulator
    val folded = if (ref.element === FlowExtKt.a) value else this.transform.invoke(ref.element, value)
    // The accumulator is updated before emitting, so downstream receives the new value.
    ref.element = folded
    this.downstream.emit(this.accumulator.element)
  }
}
