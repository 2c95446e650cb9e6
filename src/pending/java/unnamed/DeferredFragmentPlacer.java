/*
 * Lifecycle observer that waits for a lifecycle event that arrives while the adapter's b_2 reports
 * no saved state. On that event it removes itself and, if the holder's view is attached to a
 * window, passes the holder to the adapter's d method. Events that arrive while state is saved
 * leave it registered.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

// Places the fragment into the holder once the fragment manager's state is no longer saved.
public final class DeferredFragmentPlacer implements LifecycleEventObserver {
    public final FragmentStateAdapter adapter;
    public final FragmentViewHolder holder;

    public DeferredFragmentPlacer(FragmentStateAdapter fragmentStateAdapter, FragmentViewHolder fragmentViewHolder) {
        this.adapter = fragmentStateAdapter;
        this.holder = fragmentViewHolder;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        FragmentStateAdapter fragmentStateAdapter = this.adapter;
        // Events that arrive while state is saved are ignored, and the observer stays registered
        // so a later event can try again.
        if (fragmentStateAdapter.b_2.isStateSaved()) {
            return;
        }
        // The observer is removed before the attachment check, so a holder whose view is detached
        // at that moment is never handled by this observer again.
        lifecycleOwner.getLifecycle().removeObserver(this);
        FragmentViewHolder fragmentViewHolder = this.holder;
        // itemView is cast to FrameLayout, so a holder with any other root view type throws
        // ClassCastException.
        if (ViewCompat.isAttachedToWindow((FrameLayout) fragmentViewHolder.itemView)) {
            fragmentStateAdapter.d(fragmentViewHolder);
        }
    }
}
