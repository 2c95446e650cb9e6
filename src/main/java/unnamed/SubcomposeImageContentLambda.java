/*
 * Holds every argument of one SubcomposeAsyncImageContent call so that call can be run again with
 * the same values. invoke receives a Composer and a changed int, ignores the int beyond unboxing
 * it, and repeats the call with the stored fields.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.SubcomposeAsyncImageKt;
import coil.compose.SubcomposeAsyncImageScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubcomposeImageContentLambda implements Function2 {
    public final float alpha;
    public final Alignment alignment;
    public final ColorFilter colorFilter;
    public final String contentDescription;
    public final ContentScale contentScale;
    public final int defaultsFlags;
    /**
     * Flags of the call being repeated; the field is final, so every invoke starts from the same
     * value.
     */
    public final int flags;
    public final Modifier modifier;
    public final Painter painter;
    public final boolean clipToBounds;
    /**
     * The image scope the content call runs in, passed first on every run.
     */
    public final SubcomposeAsyncImageScope scope;

    /**
     * Stores each value as given, without checks.
     */
    public SubcomposeImageContentLambda(SubcomposeAsyncImageScope scope, Modifier modifier, Painter painter, String contentDescription, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, boolean clipToBounds, int flags, int defaultsFlags) {
        this.scope = scope;
        this.modifier = modifier;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.clipToBounds = clipToBounds;
        this.flags = flags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * composerArg must be a Composer and changed a Number, or the casts throw ClassCastException;
     * Unit is returned once the content call finishes.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // Bit 0 is set on the changed flags before updateChangedFlags, the usual Compose restart
        // pattern, so the rerun does not skip as unchanged. defaultsFlags is passed through
        // unchanged.
        SubcomposeAsyncImageKt.SubcomposeAsyncImageContent(this.scope, this.modifier, this.painter, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.clipToBounds, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaultsFlags);
        return Unit.INSTANCE;
    }
}
