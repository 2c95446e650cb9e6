/*
 * Composable lambda that returns the theme's secondary text color, boxed as a Color. It wraps the
 * lookup in a replace group and, while a trace is running, in a trace event.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;

import com.syrino.android.app.theme.MNTheme;

import kotlin.jvm.functions.Function2;

public final class ChipSecondaryTextColor implements Function2 {
    public static final ChipSecondaryTextColor INSTANCE = new ChipSecondaryTextColor();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The group opened here is closed by endReplaceGroup before the return, and trace start
        // and end are each guarded by the same isTraceInProgress check.
        composer.startReplaceGroup(-1817823243);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1817823243, intValue, -1, "com.syrino.android.ui.compose.components.chip.ChipStyle.<anonymous> (ChipStyle.kt:54)");
        }
        long textSecondary_0d7_KjU = MNTheme.INSTANCE.getColors(composer, 6).getTextSecondary_0d7_KjU();
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return Color.box_impl(textSecondary_0d7_KjU);
    }
}
