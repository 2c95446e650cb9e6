package unnamed;

/**
 * Cancels the upstream of a {@link SubscribeOnSubscriber} on the scheduler's thread (kind 22).
 */
public final class DisposeTask implements Runnable {
    public final SubscribeOnSubscriber subscriber;
    public final byte kind;

    public DisposeTask(SubscribeOnSubscriber subscriber, byte kind) {
        this.subscriber = subscriber;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.subscriber.upstream.cancel();
    }
}
