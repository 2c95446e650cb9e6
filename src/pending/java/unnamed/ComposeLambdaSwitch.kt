// CombinedContext is internal to the standard library but has to be built directly here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.StaticColors
import com.syrino.android.features.chat.compose.WaitlistShareCardComponent
import com.syrino.android.features.chat.compose.waitlistPreviewData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.course.compose.models.TocRowModel
import com.syrino.android.features.welcomechecklist.views.dialogs.createDialog
import com.syrino.android.ui.compose.components.audio.BorderWidth
import com.syrino.android.ui.compose.components.audio.WavingGlyph
import com.syrino.android.ui.compose.components.zoomableimage.ZoomableImageComponent
import com.syrino.android.ui.compose.components.zoomableimage.ZoomableImageModel
import io.intercom.android.sdk.m5.conversation.ui.S
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Two-argument lambda whose body is picked by [variant].
 */
@OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
class ComposeLambdaSwitch(@JvmField val variant: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * Dispatch uses the byte widened to Int, so each value from 0 to 28 has its own branch and any
     * other value, negatives included, falls to the final label style branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant.toInt()) {
        // Branches 0 to 9 expect p1 to be the Composer and p2 the changed flags; they run their
        // content and return Unit.
        0 -> invokeComposable(p1, p2) {
            // Branches 0 to 3 differ only in the number passed to waitlistPreviewData; the caption
            // string is the same in each.
            WaitlistShareCardComponent(
                waitlistPreviewData(126),
                MNString.fromString("Waitlist ready to share")
            )
        }
        1 -> invokeComposable(p1, p2) {
            WaitlistShareCardComponent(
                waitlistPreviewData(123),
                MNString.fromString("Waitlist ready to share")
            )
        }
        2 -> invokeComposable(p1, p2) {
            WaitlistShareCardComponent(
                waitlistPreviewData(95),
                MNString.fromString("Waitlist ready to share")
            )
        }
        3 -> invokeComposable(p1, p2) {
            WaitlistShareCardComponent(
                waitlistPreviewData(103),
                MNString.fromString("Waitlist ready to share")
            )
        }
        4 -> invokeComposable(p1, p2) {
            // The theme, current composer and the constant 6 go to themedModifier together with
            // the background modifier, and the result becomes the Box modifier.
            Box(
                modifier = ComposeOutlines.themedModifier(
                    MNTheme, currentComposer, 6,
                    Modifier.background(MNTheme.colors.background)
                )
            ) {
                WavingGlyph(MNTheme.colors.iconMuted, false)
            }
        }
        5 -> invokeComposable(p1, p2) {
            Box(
                modifier = ComposeOutlines.themedModifier(
                    MNTheme, currentComposer, 6,
                    Modifier.background(StaticColors.grey2)
                )
            ) {
                WavingGlyph(MNTheme.colors.iconOnImage, false)
            }
        }
        6 -> invokeComposable(p1, p2) {
            Box(
                modifier = ComposeOutlines.themedModifier(
                    MNTheme, currentComposer, 6,
                    Modifier.background(MNTheme.colors.background)
                )
            ) {
                // This branch matches branch 4 except that the glyph stroke is set to BorderWidth.
                WavingGlyph(
                    MNTheme.colors.iconMuted,
                    false,
                    strokeWidth = BorderWidth
                )
            }
        }
        7 -> invokeComposable(p1, p2) {
            // remember keeps the dialog built on the first composition, so recompositions reuse it
            // rather than calling createDialog again.
            remember { createDialog(DialogCallbackSwitch(18)) }.Content()
        }
        8 -> invokeComposable(p1, p2) {
            ZoomableImageComponent(
                model = ZoomableImageModel(
                    imageUrl = "https://picsum.photos/400/300?random=1",
                    errorMessage = MNString.fromStringRes(R.string.error_image_loading_failed)
                ),
                modifier = Modifier.fillMaxSize()
            )
        }
        9 -> invokeComposable(p1, p2) {
            ZoomableImageComponent(
                model = ZoomableImageModel(
                    imageUrl = "https://invalid-url-to-trigger-loading.com/image.jpg",
                    isZoomable = true,
                    errorMessage = MNString.fromStringRes(R.string.error_image_loading_failed)
                ),
                modifier = Modifier.fillMaxSize()
            )
        }
        // Returns the first argument unchanged and ignores the second.
        10 -> p1
        11 -> KeyValueEntry(p1, p2)
        12 -> {
            // Branches 12 to 14 only check that both arguments are Strings; a wrong type throws
            // ClassCastException, otherwise the result is Unit.
            p1 as String
            p2 as String
            Unit
        }
        13 -> {
            p1 as String
            p2 as String
            Unit
        }
        14 -> {
            p1 as String
            p2 as String
            Unit
        }
        15 -> {
            // Adds one lazy list item keyed by Conversations.nextPageKey, whose content is a
            // ComposableLoaderLambda wrapping p2.
            val scope = p1 as LazyListScope
            val onLoad = p2 as Function1<*, *>
            @Suppress("UNCHECKED_CAST")
            scope.item(
                key = Conversations.nextPageKey,
                content = composableLambdaInstance(-2019013702, true, ComposableLoaderLambda(onLoad, 2))
                    as @Composable LazyItemScope.() -> Unit
            )
            Unit
        }
        16 -> {
            // The Int is cast only to check its type; the result is the conversation id alone.
            p1 as Int
            (p2 as Conversation).id
        }
        17 -> S(p1 as Boolean, p2 as Boolean)
        18 -> {
            // Adds the element to the context, keeping any continuation interceptor last.
            val context = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Removing the element's key first means an element with the same key is replaced
            // rather than duplicated, and the new one is appended at the end.
            val removed = context.minusKey(element.key)
            if (removed === EmptyCoroutineContext) {
                element
            } else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    // With no interceptor present, the element is simply appended after the rest
                    // of the context.
                    CombinedContext(removed, element)
                } else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) {
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }
        19 -> {
            // Works as a fold step: once the accumulator is true it stays true, so the fold yields
            // true if any element is a CopyableThreadContextElement.
            val found = p1 as Boolean
            val element = p2 as CoroutineContext.Element
            found || element is CopyableThreadContextElement<*>
        }
        20 -> {
            val context = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Also a fold step: copyable elements are added as copyForChild results, and all other
            // elements are added as they are.
            if (element is CopyableThreadContextElement<*>) {
                context + element.copyForChild()
            } else {
                context + element
            }
        }
        21 -> {
            // As in branch 16, the Int only has its type checked, and the row model's id is
            // returned.
            p1 as Int
            (p2 as TocRowModel).id
        }
        22 -> {
            val spaceId = p1 as Long
            val onLoaded = p2 as Function0<*>
            // getOrFetch receives the space id plus two callbacks, one wrapping p2 and one built
            // from the id; this branch returns Unit and does not wait for a result.
            FlexSpace.getOrFetch(
                null, spaceId, null, null,
                FunctionCallbackSwitch(onLoaded, 0),
                IdCallbackSwitch(spaceId, 3)
            )
            Unit
        }
        // Branches 23, 24, 27, 28 and the else branch read one theme value inside composition and
        // return it, not Unit.
        23 -> invokeComposableValue(p1, p2) { MNTheme.typography.contentH1Bold }
        24 -> invokeComposableValue(p1, p2) { MNTheme.spaces.spacing100 }
        25 -> {
            val state = p2 as DatePickerParams
            // Flattens picker state into a fixed order: selected date, displayed month, year range
            // start and end, then display mode value.
            listOf(
                state.selectedDateMillis,
                state.displayedMonthMillis,
                state.yearRange.first,
                state.yearRange.last,
                state.displayMode.value
            )
        }
        26 -> {
            val state = p2 as DateRangePickerParams
            // Same layout as branch 25, except that the single selected date becomes the range
            // start and end.
            listOf(
                state.selectedStartDateMillis,
                state.selectedEndDateMillis,
                state.displayedMonthMillis,
                state.yearRange.first,
                state.yearRange.last,
                state.displayMode.value
            )
        }
        27 -> invokeComposableValue(p1, p2) { MNTheme.typography.labelSmallBold }
        28 -> invokeComposableValue(p1, p2) { MNTheme.typography.labelLarge }
        else -> invokeComposableValue(p1, p2) { MNTheme.typography.labelMediumBold }
    }
}

/** Runs a composable body through its compiled (Composer, changed) form. */
@Suppress("UNCHECKED_CAST")
private fun invokeComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? {
    (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    // Unit is returned so that callers typed as Function2 get a non-null result in place of the
    // body's implicit Unit.
    return Unit
}

/** Runs a value-returning composable body through its compiled (Composer, changed) form. */
@Suppress("UNCHECKED_CAST")
private fun <T> invokeComposableValue(composer: Any?, changed: Any?, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(composer as Composer, changed as Int)
