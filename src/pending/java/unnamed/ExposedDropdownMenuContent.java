/*
 * Composable content lambda for an exposed dropdown menu. Each call either skips, when Compose
 * reports the inputs unchanged, or sizes the stored modifier through the dropdown box scope and
 * draws the menu content from the stored transition state, transform origin, scroll state, shape,
 * color, elevations, border and content. Every input is captured at construction and final, so
 * recomposition with new values needs a new instance. Trace start and end calls wrap the work only
 * while a trace is in progress.
 */
package unnamed;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ExposedDropdownMenuContent implements Function2 {
    public final ExposedDropdownMenuBoxScope scope;
    public final Modifier modifier;
    public final boolean matchTextFieldWidth;
    public final MutableTransitionState expandedState;
    public final MutableState transformOriginState;
    public final ScrollState scrollState;
    public final Shape shape;
    public final long containerColor;
    public final float tonalElevation;
    public final float shadowElevation;
    public final BorderStroke border;
    public final Function3 content;

    public ExposedDropdownMenuContent(ExposedDropdownMenuBoxScope scope, Modifier modifier, boolean matchTextFieldWidth, MutableTransitionState expandedState, MutableState transformOriginState, ScrollState scrollState, Shape shape, long containerColor, float tonalElevation, float shadowElevation, BorderStroke border, Function3 content) {
        this.scope = scope;
        this.modifier = modifier;
        this.matchTextFieldWidth = matchTextFieldWidth;
        this.expandedState = expandedState;
        this.transformOriginState = transformOriginState;
        this.scrollState = scrollState;
        this.shape = shape;
        this.containerColor = containerColor;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.border = border;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // The second argument is the changed-flags integer that Compose passes to every composable
        // lambda.
        int changed = ((Number) o2).intValue();
        // The body may be skipped only when the low two bits equal 2: with changed 2 it runs only
        // if the composer is not skipping, while 0, 1 or 3 always run it; bit 1 is passed on as
        // well.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2063119149, changed, -1, "androidx.compose.material3.ExposedDropdownMenuBoxScope.ExposedDropdownMenu.<anonymous> (ExposedDropdownMenu.kt:355)");
            }
            // exposedDropdownSize sizes the modifier, matching the anchor text field's width when
            // the flag is true.
            Modifier sizedModifier = this.scope.exposedDropdownSize(this.modifier, this.matchTextFieldWidth);
            // The sized modifier is passed rather than the raw one, so any width matching applies
            // to the menu surface.
            MenuKt.DropdownMenuContent_Qj0Zi0g(sizedModifier, this.expandedState, this.transformOriginState, this.scrollState, this.shape, this.containerColor, this.tonalElevation, this.shadowElevation, this.border, this.content, composer, MutableTransitionState.$stable << 3 | 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped call must still move to the end of its group so the composer stays in step
            // with its slot table.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
