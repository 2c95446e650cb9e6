/*
 * Bundles a platform text input request with its session provider, a private lock object and an
 * observer vector; started begins false.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.node.WeakReference;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;

public final class TextInputRequestHolder {
    public final RectBoundsProvider inputSession;
    public final Object lock;
    public final MutableVector observers;
    public final PlatformTextInputMethodRequest request;
    public boolean started;

    public TextInputRequestHolder(PlatformTextInputMethodRequest platformTextInputMethodRequest, RectBoundsProvider rectBoundsProvider) {
        this.request = platformTextInputMethodRequest;
        this.inputSession = rectBoundsProvider;
        this.lock = new Object();
        // The vector gets a 16-slot backing array of weak references and starts with size 0.
        this.observers = new MutableVector(new WeakReference[16], 0);
    }
}
