/*
 * Composable Kotlin lambda that reads the theme's selected secondary fill color and returns it
 * boxed as a Compose Color.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import com.syrino.android.app.theme.MNTheme;

import kotlin.jvm.functions.Function2;

public final class IconButtonColorSupplier implements Function2 {
    public static final IconButtonColorSupplier INSTANCE = new IconButtonColorSupplier();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The second argument is the composer's changed-flags value; it is used only for the trace
        // event.
        int intValue = ((Number) changedObject).intValue();
        // This replace group, with its fixed key, is closed by endReplaceGroup below; no path
        // leaves the method before that.
        composer.startReplaceGroup(-2078806560);
        // Trace start and end are written only while composition tracing is in progress, so the
        // two checks stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2078806560, intValue, -1, "com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle.<anonymous> (IconButtonStyle.kt:70)");
        }
        long fillSecondarySelected_0d7_KjU = MNTheme.INSTANCE.getColors(composer, 6).getFillSecondarySelected_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        // The color arrives as a packed long, so it is boxed to fit the Object return type.
        return Color.box_impl(fillSecondarySelected_0d7_KjU);
    }
}
