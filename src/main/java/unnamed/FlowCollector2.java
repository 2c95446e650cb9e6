package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector of a cancellable flow (kind 0, {@link CancellableFlowAdapter}): checks that the collecting
 * coroutine is still active before passing each value on.
 */
public final class FlowCollector2 implements FlowCollector {
    public final FlowCollector collector;
    public final byte kind;

    public FlowCollector2(FlowCollector collector, byte kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        JobKt.ensureActive(continuation.getContext());
        return this.collector.emit(value, continuation);
    }
}
