/*
 * Builds one of three pieces of a TextComponent when invoked, chosen by kind: a
 * ComponentTextBinding bound to the component's root view, the inflated bullet stub wrapped in a
 * bullet-views object, or the inflated coach-mark stub.
 */
package unnamed;

import android.view.View;

import com.syrino.android.databinding.ComponentTextBinding;
import com.syrino.android.ui.components.text.TextComponent;
import com.syrino.android.ui.components.text.TextComponent$bulletViews$2$1;

import kotlin.jvm.functions.Function0;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public final class TextComponentLazyFactory implements Function0 {

    public final byte kind;
    public final TextComponent component;

    public TextComponentLazyFactory(TextComponent component, byte kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComponentTextBinding.bind(this.component.getRootView());
            case 1:
                // The flag is set before inflating, so it stays true even if inflation throws.
                this.component.bulletViewsInflated = true;
                View inflate = this.component.getBinding().bulletLayoutStub.inflate();
                return new TextComponent$bulletViews$2$1(inflate);
            // Any kind other than 0 or 1 lands here; the cast throws ClassCastException if the
            // stub's root view is not a PulsatorLayout.
            default:
                this.component.coachMarksInflated = true;
                View inflate2 = this.component.getBinding().coachmarkStub.inflate();
                return (PulsatorLayout) inflate2;
        }
    }
}
