/*
 * Stores every argument of one TextFieldLayout call and replays that call when invoked with a
 * Composer, so the Compose runtime can restart the layout without its caller. The constructor only
 * copies values. invoke casts its first argument to Composer and ignores the second.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldLayoutLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer)composer;
        // The captured changedFlags get bit 0 set before updateChangedFlags, so a stored 8 is
        // passed on as 9; a first argument that is not a Composer fails the cast with
        // ClassCastException.
        TextFieldKt.TextFieldLayout(this.modifier, this.textField, this.label, this.decoration, this.leadingIcon, this.trailingIcon, this.enabled, this.verticalPadding, this.contentPadding, currentComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Arguments are kept in the order TextFieldLayout takes them; the slot lambdas are Function2
     * values, and decoration is the only Function3.
     */
    public TextFieldLayoutLambda(Modifier modifier, kotlin.jvm.functions.Function2 textField, kotlin.jvm.functions.Function2 label, Function3 decoration, kotlin.jvm.functions.Function2 leadingIcon, kotlin.jvm.functions.Function2 trailingIcon, boolean enabled, float verticalPadding, PaddingValues contentPadding, int changedFlags) {
        this.modifier = modifier;
        this.textField = textField;
        this.label = label;
        this.decoration = decoration;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.enabled = enabled;
        this.verticalPadding = verticalPadding;
        this.contentPadding = contentPadding;
        this.changedFlags = changedFlags;
    }

    public final Modifier modifier;
    public final kotlin.jvm.functions.Function2 textField;
    public final kotlin.jvm.functions.Function2 label;
    public final Function3 decoration;
    public final kotlin.jvm.functions.Function2 leadingIcon;
    public final kotlin.jvm.functions.Function2 trailingIcon;
    public final boolean enabled;
    public final float verticalPadding;
    public final PaddingValues contentPadding;
    public final int changedFlags;
}
