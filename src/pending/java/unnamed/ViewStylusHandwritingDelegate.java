/*
 * Sends the three stylus handwriting calls to the base class's manager, each passing the view
 * given at construction.
 */
package unnamed;

import android.view.View;

public final class ViewStylusHandwritingDelegate extends InputMethodDelegateBase {

    @Override
    public final void acceptStylusHandwritingDelegation() {
        // view is the field set by the base constructor, so every call targets the same view.
        getManager().acceptStylusHandwritingDelegation(view);
    }

    @Override
    public final void prepareStylusHandwritingDelegation() {
        getManager().prepareStylusHandwritingDelegation(view);
    }

    @Override
    public final void startStylusHandwriting() {
        getManager().startStylusHandwriting(view);
    }

    public ViewStylusHandwritingDelegate(View view) {
        super(view);
    }
}
