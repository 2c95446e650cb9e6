/*
 * When any broadcast arrives, holds the monitor of FirebaseApp.k while calling c() on each
 * FirebaseApp in FirebaseApp.l. It then unregisters itself, so no later broadcast reaches it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseCleanupReceiver extends BroadcastReceiver {
    public static final AtomicReference instance = new AtomicReference();
    public final Context context;

    public FirebaseCleanupReceiver(Context context2) {
        this.context = context2;
    }

    @Override
    public final void onReceive(Context context2, Intent intent) {
        synchronized (FirebaseApp.k) {
            for (FirebaseApp firebaseApp : (Collection<FirebaseApp>) FirebaseApp.l.values()) {
                firebaseApp.c();
            }
        }
        // Unregisters through the context kept at construction, not the one passed to onReceive,
        // so that must be the context the receiver was registered on.
        this.context.unregisterReceiver(this);
    }
}
