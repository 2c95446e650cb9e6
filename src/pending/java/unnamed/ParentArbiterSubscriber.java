/*
 * Feeds one inner source's items to a parent subscriber, counting them so that the arbiter's
 * outstanding request can be reduced when the source ends.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionArbiter;

public final class ParentArbiterSubscriber extends SubscriptionArbiter implements FlowableSubscriber {
    private static final long serialVersionUID = 897683679971470653L;
    public long producedCount;
    public final ParentSubscriber parent;

    public ParentArbiterSubscriber(ParentSubscriber parentSubscriber) {
        super(false);
        this.parent = parentSubscriber;
    }

    @Override // org.reactivestreams.Subscriber
    public final void onComplete() {
        long count = this.producedCount;
        if (count != 0) {
            this.producedCount = 0L;
            // Reports the count in one call, so three onNext calls lead to produced(3), and clears
            // it first so a later source starts at zero.
            produced(count);
        }
        // Clears the parent's active flag before calling drain, so drain sees this source as
        // finished.
        this.parent.active = false;
        this.parent.drain();
    }

    @Override // org.reactivestreams.Subscriber
    public final void onError(Throwable e) {
        long count = this.producedCount;
        if (count != 0) {
            this.producedCount = 0L;
            produced(count);
        }
        this.parent.innerError(e);
    }

    @Override // org.reactivestreams.Subscriber
    public final void onNext(Object obj) {
        this.producedCount++;
        this.parent.innerNext(obj);
    }
}
