/*
 * Wraps an upstream Flow so that collecting it sends values through a FlowCollector2 built around
 * the caller's collector. The result is either the suspension marker or Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CancellableFlowAdapter implements CancellableFlow {

    public final Flow upstream;

    public CancellableFlowAdapter(Flow upstream) {
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        FlowCollector2 wrapper = new FlowCollector2(flowCollector, (byte) 0);

        Object result = upstream.collect(wrapper, continuation);
        // Passing the marker through unchanged lets the coroutine resume this call later; any
        // other result means collection finished.
        if (result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
