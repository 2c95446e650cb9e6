/*
 * Supplies an app bar row body that draws nothing. A single shared three-argument function
 * receives the row scope, a Composer and change flags. It lets the composer skip the group when
 * nothing changed, and otherwise only brackets an empty body with trace events.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Empty app bar row content.
 */
@SuppressWarnings({"rawtypes", "KotlinInternalInJava"})
public final class AppBarRowLambda implements Function3 {
    // One shared instance is enough because the class holds no state.
    @SuppressWarnings({"KotlinInternalInJava", "rawtypes"})
    public static final AppBarRowLambda INSTANCE = new AppBarRowLambda();

    @SuppressWarnings({"KotlinInternalInJava", "unchecked", "rawtypes"})
    public Object invoke(Object o1, Object o2, Object o3) {
        // o2 must be a Composer and o3 a Number, or these casts throw before the skip check runs.
        Composer composer = (Composer) o2;
        int changed = ((Number) o3).intValue();
        RowScope rowScope = (RowScope)o1;
        // Work is skipped when (changed & 0x11) equals 16, e.g. 16 or 48 skip and 17 runs.
        // Skipping must still call skipToGroupEnd.
        if (!composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Start and end are each guarded by isTraceInProgress, so no event is opened or closed
        // while tracing is off.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1707954976, changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda$-1707954976.<anonymous> (AppBar.kt:446)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

}
