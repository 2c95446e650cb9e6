/*
 * Returns the theme's fill color as a boxed Color, computed inside a replace group for use as a
 * composable style value; the class keeps no state, so one shared INSTANCE serves every caller.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import com.syrino.android.app.theme.MNTheme;

import kotlin.jvm.functions.Function2;

/**
 * Supplies the theme's fill color.
 */
@SuppressWarnings({"rawtypes", "KotlinInternalInJava"})
public final class FillColorLambda implements Function2 {
    @SuppressWarnings("rawtypes")
    public final static FillColorLambda INSTANCE = new FillColorLambda();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changed = ((Number) o2).intValue();

        // The replace group opened here is closed at the end on every path, since nothing in
        // between can return early.
        composer.startReplaceGroup(-895539874);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-895539874, changed, -1, "com.syrino.android.app.component.button.ButtonRowStyle.<anonymous> (ButtonRowComponent.kt:120)");
        }

        long fill0d7KjU = MNTheme.INSTANCE.getColors(composer, 6).getFill_0d7_KjU();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();

        // The color is a raw long; box_impl wraps it because Function2 must return an Object.
        return Color.box_impl(fill0d7KjU);
    }
}
