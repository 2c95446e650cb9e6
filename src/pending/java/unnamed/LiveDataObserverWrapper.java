/*
 * Wraps a LiveData and an observer by passing both to the base wrapper, adding no behavior.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class LiveDataObserverWrapper extends BaseObserverWrapper {
    public LiveDataObserverWrapper(LiveData data, Observer observer) {
        super(data, observer);
    }
}
