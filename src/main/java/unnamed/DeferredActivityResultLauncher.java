/*
 * Launcher whose real target sits in a shared atomic reference that can be filled or cleared after
 * construction. Both launch and unregister read that reference at call time, while the contract
 * stays fixed from construction, so the object can be handed out before the real launcher exists.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.concurrent.atomic.AtomicReference;

// Forwards to a launcher that is registered later; launching before that is an error.
public final class DeferredActivityResultLauncher extends ActivityResultLauncher<Object> {
    public final ActivityResultContract<Object, ?> contract;
    public final AtomicReference<ActivityResultLauncher<Object>> launcherHolder;

    public DeferredActivityResultLauncher(AtomicReference<ActivityResultLauncher<Object>> launcherHolder, ActivityResultContract<Object, ?> contract) {
        this.launcherHolder = launcherHolder;
        this.contract = contract;
    }

    @Override // androidx.activity.result.ActivityResultLauncher
    public final ActivityResultContract<Object, ?> getContract() {
        return this.contract;
    }

    @Override // androidx.activity.result.ActivityResultLauncher
    public final void launch(Object input, ActivityOptionsCompat activityOptionsCompat) {
        ActivityResultLauncher<Object> activityResultLauncher = this.launcherHolder.get();
        // When the reference is still null, nothing launches; ExceptionHelper.illegalState
        // receives a message instead.
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(input, activityOptionsCompat);
            return;
        }
        ExceptionHelper.illegalState("Operation cannot be started before fragment is in created state");
    }

    @Override // androidx.activity.result.ActivityResultLauncher
    public final void unregister() {
        // getAndSet reads and clears in one atomic step, so of two racing unregister calls only
        // one gets the launcher to unregister, and every later launch finds null.
        ActivityResultLauncher<Object> launcher = this.launcherHolder.getAndSet(null);
        if (launcher != null) {
            launcher.unregister();
        }
    }
}
