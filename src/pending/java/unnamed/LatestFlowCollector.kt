/*
 * Forwards upstream values so that only the newest one is handled: each emit stops the job started
 * for the previous value and starts a new one for the current value. The job reference is shared
 * across emits.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class LatestFlowCollector<T, R>(
  private val previousJob: Ref.ObjectRef<Job?>,
  private val scope: CoroutineScope,
  private val flow: ChannelFlowTransformLatest<T, R>,
  private val collector: FlowCollector<R>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    previousJob.element?.let {
      it.cancel(ChildCancelledException())
      // Waiting for the cancelled job to finish means two values are never handled at once through
      // this reference.
      it.join()
    }
    // UNDISPATCHED runs the new block in the caller's thread up to its first suspension before
    // emit returns.
    previousJob.element = scope.launch(start = CoroutineStart.UNDISPATCHED, block = LatestCollectorAction(flow, collector, value, null))
  }
}
