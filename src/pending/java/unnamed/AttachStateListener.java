/*
 * Attach listener that acts on the first attach of a view and then unregisters itself. With id 0
 * it runs the Runnable in field a of the ViewDataBinding stored on the view under the dataBinding
 * tag; with any other id it asks the view to have window insets applied again. Detach events are
 * ignored for every id.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final byte id;

    public AttachStateListener(byte id) {
        this.id = id;
    }

    private final void onViewAttached(View view) {
    }

    private final void onViewDetached(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.id) {
            case 0:
                int i = ViewDataBinding.o;
                ((ViewDataBinding) (view != null ? view.getTag(R.id.dataBinding) : null)).a.run();
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                // Removing the listener before requesting insets limits this to one run for the
                // view.
                view.removeOnAttachStateChangeListener(this);
                ViewCompat.requestApplyInsets(view);
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.id) {
            case 0:
                return;
            default:
                return;
        }
    }
}
