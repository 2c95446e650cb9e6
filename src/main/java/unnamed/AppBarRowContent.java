/*
 * A shared, stateless row-content lambda that draws nothing. If the composer lets it run, it only
 * brackets a trace section when tracing is on; otherwise it skips to its group end. It always
 * returns Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AppBarRowContent implements Function3 {
    public static final AppBarRowContent INSTANCE = new AppBarRowContent();

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // With changed = 16, changed & 17 is 16, so the first argument is false and the composer
        // may skip the body.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-643931612, changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda$-643931612.<anonymous> (AppBar.kt:343)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
