/*
 * Serializable holder for a single Reactive Streams Subscription, whose toString wraps the
 * subscription's own text in NotificationLite.Subscription[...].
 */
package unnamed;

import java.io.Serializable;

import org.reactivestreams.Subscription;

public final class NotificationSubscription implements Serializable {
    public final Subscription s;

    private static final long serialVersionUID = -1322257508628817540L;

    public NotificationSubscription(Subscription s) {
        this.s = s;
    }

    @Override
    public final String toString() {
        return "NotificationLite.Subscription[" + s + "]";
    }
}
