/*
 * Restart lambda that recomposes a suggestion chip with the exact arguments of its first
 * composition: kind 0 calls SuggestionChip and every other kind calls ElevatedSuggestionChip.
 * Every argument except the composer is captured at construction. The composer arrives through
 * invoke, whose second argument is ignored.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ChipBorder;
import androidx.compose.material3.ChipColors;
import androidx.compose.material3.ChipElevation;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SuggestionChipContent implements Function2 {
	public final byte kind;

	public final Function0 onClick;

	public final Function2 content;

	public final Modifier modifier;

	public final boolean enabled;

	public final Function2 icon;

	public final Shape shape;

	public final ChipColors colors;

	public final ChipElevation elevation;

	public final ChipBorder border;

	public final MutableInteractionSource interactionSource;

	/**
	 * changedFlags is the caller's changed bitmask, and extraFlags is passed unchanged as the chip
	 * function's final argument.
	 */
	public final int changedFlags;

	public final int extraFlags;

	public SuggestionChipContent(Function0 onClick, Function2 content, Modifier modifier, boolean enabled, Function2 icon, Shape shape, ChipColors colors, ChipElevation elevation, ChipBorder border, MutableInteractionSource interactionSource, int changedFlags, int extraFlags, byte kind) {
		this.kind = kind;

		this.onClick = onClick;

		this.content = content;

		this.modifier = modifier;

		this.enabled = enabled;

		this.icon = icon;

		this.shape = shape;

		this.colors = colors;

		this.elevation = elevation;

		this.border = border;

		this.interactionSource = interactionSource;

		this.changedFlags = changedFlags;

		this.extraFlags = extraFlags;
	}

	@Override
	 public final Object invoke(Object composer, Object changed) {
		switch (this.kind) {
		case 0: {
			// Bit 0 is set before updateChangedFlags adjusts the mask, so a changedFlags of 6 goes
			// in as 7; the elevated branch does the same.
			int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
			ChipKt.SuggestionChip(this.onClick, this.content, this.modifier, this.enabled, this.icon, this.shape, this.colors, this.elevation, this.border, this.interactionSource, (Composer) composer, updatedFlags, this.extraFlags);

			return Unit.INSTANCE;
		}
		default: {
			int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
			ChipKt.ElevatedSuggestionChip(this.onClick, this.content, this.modifier, this.enabled, this.icon, this.shape, this.colors, this.elevation, this.border, this.interactionSource, (Composer) composer, updatedFlags, this.extraFlags);

			return Unit.INSTANCE;
		}
		}
	}
}
