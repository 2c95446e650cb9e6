/*
 * Invokes a callback on each global layout of a view, but only while the view is attached to a
 * window. The attach listener stays registered for the object's life. The attached flag records
 * whether the layout listener is currently added, so it is never added twice or removed when
 * absent. If the view is already attached at construction, layout listening starts at once.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class ViewAttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;
    public final Function0 callback;
    public boolean attached;

    public ViewAttachListener(View view, Function0 callback) {
        this.view = view;
        this.callback = callback;
        view.addOnAttachStateChangeListener(this);
        if(!attached && view.isAttachedToWindow()) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
            attached = true;
        }
    }

    @Override
    public final void onGlobalLayout() {
        this.callback.invoke();
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        if(!attached && this.view.isAttachedToWindow()) {
            this.view.getViewTreeObserver().addOnGlobalLayoutListener(this);
            attached = true;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if(!attached)
            return;
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        attached = false;
    }
}
