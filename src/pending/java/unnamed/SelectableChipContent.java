/*
 * Composable content lambda for a selectable chip. It picks label, leading icon and trailing icon
 * colors for the current selected and enabled states, and passes them with the stored slots, text
 * style, height and padding to the chip content composable. When the composer allows skipping, it
 * jumps to the group end without running the body.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class SelectableChipContent implements Function2 {
    public final SelectableChipColors colors;
    public final float containerHeight;
    public final Function2 labelContent;
    public final Function2 leadingIcon;
    public final boolean selected;
    public final boolean enabled;
    public final TextStyle textStyle;
    public final Function2 trailingIcon;
    public final Function2 avatarContent;
    public final PaddingValues contentPadding;

    public SelectableChipContent(SelectableChipColors selectableChipColors, boolean selected, boolean enabled, Function2 leadingIcon, TextStyle textStyle, Function2 labelContent, Function2 trailingIcon, Function2 avatarContent, float containerHeight, PaddingValues contentPadding) {
        this.colors = selectableChipColors;
        this.selected = selected;
        this.enabled = enabled;
        this.leadingIcon = leadingIcon;
        this.textStyle = textStyle;
        this.labelContent = labelContent;
        this.trailingIcon = trailingIcon;
        this.avatarContent = avatarContent;
        this.containerHeight = containerHeight;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed flags decide this. For intValue 2, (2 & 3) equals 2, so
        // false is passed and the composer may skip to the group end. For 3 or 0, true is passed
        // and the body runs.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-990050154, intValue, -1, "androidx.compose.material3.SelectableChip.<anonymous> (Chip.kt:2019)");
            }
            // All three colors are chosen from the same selected and enabled pair, so they change
            // together when either flag flips.
            long labelColor_WaAFU9c$material3 = this.colors.labelColor_WaAFU9c$material3(this.selected, this.enabled);
            long leadingIconContentColor_WaAFU9c$material3 = this.colors.leadingIconContentColor_WaAFU9c$material3(this.selected, this.enabled);
            long trailingIconContentColor_WaAFU9c$material3 = this.colors.trailingIconContentColor_WaAFU9c$material3(this.selected, this.enabled);
            // The selected flag itself is not passed on, only the colors derived from it,
            // alongside the stored avatar, icon and label slots.
            ChipKt._access$AnimatingChipContent_fe0OD_I(this.leadingIcon, this.textStyle, labelColor_WaAFU9c$material3, this.labelContent, this.trailingIcon, this.avatarContent, leadingIconContentColor_WaAFU9c$material3, trailingIconContentColor_WaAFU9c$material3, this.containerHeight, this.contentPadding, composer, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
                // Both the trace and non-trace paths return Unit; the trace event is closed only
                // when tracing is active, matching the guarded start above.
                return kotlin.Unit.INSTANCE;
            }
            return kotlin.Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
