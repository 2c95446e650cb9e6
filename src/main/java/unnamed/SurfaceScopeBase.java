/*
 * Abstract holder for surface callbacks registered through two Compose surface scope interfaces,
 * together with a coroutine scope and a job slot. Each register method only stores its lambda and
 * replaces any earlier one; nothing here calls them.
 */
package unnamed;

import android.view.Surface;

import androidx.compose.foundation.AndroidExternalSurfaceScope;
import androidx.compose.foundation.SurfaceScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class SurfaceScopeBase implements AndroidExternalSurfaceScope, SurfaceScope {
    public Function3 changedCallback;
    public Function1 destroyedCallback;
    public Job job;
    public final CoroutineScope scope;
    public Function5 surfaceCallback;

    public SurfaceScopeBase(CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
    }

    @Override // androidx.compose.foundation.SurfaceScope
    public final void onChanged(Surface surface, Function3 onChanged) {
        // The Surface argument is not stored; only the latest callback is kept.
        this.changedCallback = onChanged;
    }

    @Override // androidx.compose.foundation.SurfaceScope
    public final void onDestroyed(Surface surface, Function1 onDestroyed) {
        this.destroyedCallback = onDestroyed;
    }

    @Override // androidx.compose.foundation.AndroidExternalSurfaceScope
    public final void onSurface(Function5 onSurface) {
        this.surfaceCallback = onSurface;
    }
}
