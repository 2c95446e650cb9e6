/*
 * Packs three composable bodies into one three-argument function object. The first is a
 * context-menu item that checks its label and hands it to the menu scope. The second is a modifier
 * adding hover and combined click handling with an optional ripple, and the third is a
 * custom-field response row with an animated highlight background. Each public constructor stores
 * its arguments in the generic first to fourth and callback slots in its own order and fixes kind.
 * invoke reads them back from the same slots, so changing one side requires changing the other.
 */
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.internal.throwIllegalStateException
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.CustomFieldErrorState
import com.syrino.android.features.settings.screens.CustomFieldResponseItem

// Several three-argument composable lambdas merged into one class; [kind] selects the body.
class ComposeSlotLambda private constructor(
    val kind: Byte,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val callback: Function<*>?
): (Any?, Any?, Any?) -> Any? {
    /**
     * Kind 1: enabled goes to flag, the optional long-click handler sits in fourth and onClick in
     * callback.
     */
    constructor(
        interactionSource: MutableInteractionSource,
        color: Color?,
        enabled: Boolean,
        role: Role?,
        onLongClick: (() -> Unit)?,
        onClick: () -> Unit
    ) : this(1, enabled, interactionSource, color, role, onLongClick, onClick)
    /**
     * Kind 0: the label producer is first, the scope second, the modifier third, onClick fourth
     * and the optional leading icon in callback.
     */
    constructor(
        label: Function2<Composer, Int, String>,
        scope: ContextMenuScope,
        modifier: Modifier,
        enabled: Boolean,
        leadingIcon: Function3<*, *, *, *>?,
        onClick: () -> Unit
    ) : this(0, enabled, label, scope, modifier, onClick, leadingIcon)
    /**
     * Kind 2: isHighlighted becomes flag. onOpenMediaGallery goes to first and onFileSelection to
     * callback, matching how the else branch of invoke reads them.
     */
    constructor(
        isHighlighted: Boolean,
        item: CustomField,
        onResponseChange: (String?) -> Unit,
        onFileSelection: (String) -> Unit,
        onOpenMediaGallery: (String, String) -> Unit,
        errorState: CustomFieldErrorState?
    ) : this(2, isHighlighted, onOpenMediaGallery, item, onResponseChange, errorState, onFileSelection)

    /**
     * p2 is always the Composer and p3 the Int flags. p1 is the menu colors for kind 0 and the
     * modifier being extended for kind 1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only 0 and 1 have branches, so every other kind, including 2, runs the custom-field row.
        return when (kind.toInt()) {
            0 -> {
                val label = first as Function2<Composer, Int, String>
                val scope = second as ContextMenuScope
                val modifier = third as Modifier
                val leadingIcon = callback as Function3<*, *, *, *>?
                val onClick = fourth as () -> Unit
                val colors = p1 as ContextMenuColors
                val composer = p2 as Composer
                var flags = p3 as Int
                // When both bits of mask 6 are clear, the composer is asked whether colors changed
                // and 4 or 2 is added. For example, flags 0 becomes 2 for unchanged colors.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(colors)) 4 else 2
                }
                // The body runs unless the masked bits equal 18. Flags 0x12 give 18, letting the
                // composer skip, while 0x14 masks to 16 and runs.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1789283891, flags, -1,
                            "androidx.compose.foundation.contextmenu.ContextMenuScope.item.<anonymous> (ContextMenuUi.kt:297)"
                        )
                    }
                    // The label is resolved through the composer on each run, so a label that
                    // turns blank fails during composition with IllegalStateException.
                    val text = label.invoke(composer, 0)
                    if (text.isBlank()) {
                        throwIllegalStateException("Label must not be blank")
                    }
                    // flag carries enabled. Shifting left by 9 and masking with 0x1c00 keeps three
                    // bits, e.g. flags 4 become 0x800 and flags 2 become 0x400.
                    scope.a.invoke(modifier, text, flag, colors, leadingIcon, onClick, composer, (flags shl 9) and 0x1c00)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping leaves the content composed earlier for this group in place.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val interactionSource = first as MutableInteractionSource
                val color = second as Color?
                val role = third as Role?
                val onLongClick = fourth as (() -> Unit)?
                val onClick = callback as () -> Unit
                // Receives the modifier being extended and returns it with the added behavior
                // rather than Unit.
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val flags = p3 as Int
                // This replace group must be closed by endReplaceGroup before the result is
                // returned.
                composer.startReplaceGroup(-919185008)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -919185008, flags, -1,
                        "com.syrino.android.extensions.clickableWithBackground.<anonymous> (Modifier.kt:110)"
                    )
                }
                // A null color yields no indication, so clicks show no ripple. Otherwise the
                // ripple uses that color.
                val indication: IndicationNodeFactory? = color?.let { ripple(color = it) }
                // hoverable and combinedClickable share one interaction source, so hover and press
                // interactions go to the same stream. flag decides whether clicks are enabled.
                val result = modifier
                    .hoverable(interactionSource)
                    .combinedClickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        enabled = flag,
                        role = role,
                        onLongClick = onLongClick,
                        onClick = onClick
                    )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                result
            }
            else -> {
                // The slots are read in the kind 2 constructor's order. A different order makes
                // these casts throw ClassCastException.
                val item = second as CustomField
                val onResponseChange = third as (String?) -> Unit
                val onFileSelection = callback as (String) -> Unit
                val onOpenMediaGallery = first as (String, String) -> Unit
                val errorState = fourth as CustomFieldErrorState?
                val composer = p2 as Composer
                val flags = p3 as Int
                // Runs unless mask 0x11 leaves 16. For example, flags 0x10 let the composer skip,
                // while 0x11 stays 17 and runs.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -152559564, flags, -1,
                            "com.syrino.android.features.settings.screens.PrivateResponsesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PrivateResponsesScreen.kt:125)"
                        )
                    }
                    // Changing flag animates the background between the hover fill and the surface
                    // color instead of jumping. The label names the animation for tooling.
                    val highlightColor = animateColorAsState(
                        targetValue = when {
                            flag -> MNTheme.colors.fillHover
                            else -> MNTheme.colors.surface
                        },
                        label = "Highlight color"
                    ).value
                    // Full width, with the theme's spacing200 on both sides and spacing150 above
                    // and below, over the animated color.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(highlightColor)
                            .padding(
                                start = MNTheme.spaces.spacing200,
                                top = MNTheme.spaces.spacing150,
                                end = MNTheme.spaces.spacing200,
                                bottom = MNTheme.spaces.spacing150
                            )
                    ) {
                        // The row content receives the field, both callbacks, the media gallery
                        // opener and the current error state unchanged.
                        CustomFieldResponseItem(
                            item,
                            onResponseChange,
                            onFileSelection,
                            onOpenMediaGallery,
                            errorState
                        )
                    }
                    // The end event is emitted only while tracing, matching the guarded start
                    // above.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // Unlike kind 1, this body only emits UI and returns Unit.
                Unit
            }
        }
    }
}
