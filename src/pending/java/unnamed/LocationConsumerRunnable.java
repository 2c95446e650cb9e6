/*
 * Hands a fixed Location to a Consumer when run. Both variants make the same accept call; variant
 * 0 also reads LocationManagerCompat.a first.
 */
package unnamed;

import android.location.Location;

import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;

public final class LocationConsumerRunnable implements Runnable {
    public final byte variant;
    public final Consumer consumer;
    public final Location location;

    public LocationConsumerRunnable(Consumer consumer, Location location, byte variant) {
        this.variant = variant;
        this.consumer = consumer;
        this.location = location;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                Class compatClass = LocationManagerCompat.a;
                // The stored location is passed exactly as given at construction, so every run
                // delivers the same object.
                this.consumer.accept(this.location);
                return;
            default:
                this.consumer.accept(this.location);
                return;
        }
    }
}
