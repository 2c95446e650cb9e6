/*
 * A shared, stateless composable body that draws a horizontal divider with default settings, or
 * skips when Compose says nothing has changed.
 */
package unnamed;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabRowDividerLambda implements Function2 {
    /**
     * One instance is enough because invoke reads only its arguments.
     */
    public static final TabRowDividerLambda INSTANCE = new TabRowDividerLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The low two bits of changed are Compose change flags. When they equal 2 and the composer
        // reports it may skip, the divider is not emitted and skipToGroupEnd keeps the group
        // structure intact.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The trace start and end bracket only the divider call, and run only while tracing is
            // active; the key and label name this group in traces.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-358046007, changed, -1,
                        "androidx.compose.material3.ComposableSingletons$TabRowKt.lambda$-358046007.<anonymous> (TabRow.kt:1411)");
            }
            // Mask 7 sets the bits for the first three parameters, so the divider uses its default
            // modifier, thickness and color instead of the null and zeros passed.
            DividerKt.HorizontalDivider_9IZ8Weo(null, 0.0F, 0L, composer, 0, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
