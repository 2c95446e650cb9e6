/*
 * Packs one of many small deferred actions into a single zero-argument function object. A caller
 * stores two operands and a kind tag, and invoke later casts the operands back to the types that
 * kind expects and runs the matching branch. Branches either return Unit after a side effect or
 * return the value they build. Any state a branch changes, such as a counter, a ref or a Compose
 * state, is held in the operands passed in.
 */
package unnamed

import android.content.Context
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.CodepointTransformation
import androidx.compose.foundation.text.input.internal.OffsetMappingCalculator
import androidx.compose.foundation.text.input.internal.SelectionWedgeAffinity
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.toVisualText
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.SnackbarData
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.ToggleableAppBarItem
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.IntSize
import androidx.window.area.SafeWindowAreaComponentProvider
import androidx.window.embedding.SplitController
import androidx.window.reflection.ReflectionUtils
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.features.cohost.data.ToolApprovalDocument
import com.syrino.android.features.composer.components.suggestions.Suggestion
import com.syrino.android.features.content.posts.global.data.SelectableFeature
import com.syrino.android.features.course.models.TocViewModel
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardsActions
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardsModel
import com.syrino.android.features.gamification.data.GiftDefinitionData
import com.syrino.android.features.media.universal.UploadController
import com.syrino.android.features.media.universal.UploadFailureReason
import com.syrino.android.features.spaces.components.fab.SpaceFabMenuState
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.models.CountryAreaCode
import io.intercom.android.sdk.survey.SurveyState
import io.intercom.android.sdk.survey.ui.components.f
import io.intercom.android.sdk.tickets.TicketDetailState
import io.intercom.android.sdk.tickets.b
import io.intercom.android.sdk.views.compose.e
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Operands are untyped, so each kind must be paired with operands of the types its branch casts
 * to. A mismatch only shows when invoke runs, as a ClassCastException, or as a
 * NullPointerException for kind 0 with a null first.
 */
class ActionRunner(val first: Any?, val second: Any?, val kind: Byte) : () -> Any? {

    /**
     * Builds a link-click action as kind 20, with the range as first and the URI handler as
     * second.
     */
    constructor(scope: TextLinkScope, range: AnnotatedString.Range<LinkAnnotation>, uriHandler: UriHandler) :
        this(range, uriHandler, 20)

    /**
     * Dispatches on the kind tag. Any kind outside 0 to 28, including negative bytes, lands in the
     * final countdown branch, so its operands must be an AtomicInteger and a PendingAction2.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> {
                // Returns a Boolean that is true only when the method is public and returns the
                // WindowAreaComponent class loaded through the provider's a. If the method is
                // absent, getMethod throws NoSuchMethodException rather than returning false.
                val provider = second as SafeWindowAreaComponentProvider
                val method = first!!.javaClass.getMethod("getWindowAreaComponent")
                with(ReflectionUtils) {
                    method.isPublic &&
                        method.doesReturn(provider.a.loadClass("androidx.window.extensions.area.WindowAreaComponent"))
                }
            }
            1 -> {
                // Builds a sealed polymorphic descriptor under the given serial name, and
                // DescriptorBuilderAction, given the sealed serializer, fills it in.
                val serialName = first as String
                val serializer = second as SealedClassSerializer<*>
                buildSerialDescriptor(serialName, PolymorphicKind.SEALED, builder = DescriptorBuilderAction(serializer, 0))
            }
            // The size is read from the state when invoke runs, not when the action is built, and
            // it must be an IntSize.
            2 -> calculateSelectionMagnifierCenterAndroid(
                first as SelectionManager,
                (second as MutableState<*>).value as IntSize
            )
            3 -> {
                // A null gift skips the callback, but the branch still returns Unit.
                val giftDefinitionData = first as GiftDefinitionData?
                val function1 = second as Function1<GiftDefinitionData, Unit>
                if (giftDefinitionData != null) {
                    function1.invoke(giftDefinitionData)
                }
                Unit
            }
            4 -> {
                val actions = first as SmallPostCardsActions
                val model = second as SmallPostCardsModel
                actions.onHeaderSeeMoreClick.invoke(model.id)
                Unit
            }
            5 -> {
                // Acts only when the data differs from the entry's current data. It then removes
                // the items matched by a predicate built from this data and invalidates the
                // recompose scope, and a null scope skips the invalidation.
                val snackbarData = first as SnackbarData?
                val snackbarEntry = second as SnackbarEntry
                if (snackbarData != snackbarEntry.currentData) {
                    CollectionUtils.removeAll(snackbarEntry.items, MultiActionFunction(snackbarData, 1))
                    snackbarEntry.recomposeScope?.invalidate()
                }
                Unit
            }
            6 -> {
                // Same steps as kind 5 for material3 snackbars, with predicate kind 2 instead of
                // 1.
                val snackbarData = first as androidx.compose.material3.SnackbarData?
                val material3SnackbarEntry = second as Material3SnackbarEntry
                if (snackbarData != material3SnackbarEntry.currentData) {
                    CollectionUtils.removeAll(material3SnackbarEntry.items, MultiActionFunction(snackbarData, 2))
                    material3SnackbarEntry.recomposeScope?.invalidate()
                }
                Unit
            }
            7 -> {
                (first as SpaceFabMenuState).onFeatureSelected.invoke(second as SelectableFeature)
                Unit
            }
            8 -> {
                (first as SplitController).a.removeSplitListenerForActivity(second as SplitListener)
                Unit
            }
            9 -> {
                // A null callback is skipped.
                val callback = first as Function1<AvatarStackItem, Unit>?
                val item = second as AvatarStackItem
                callback?.invoke(item)
                Unit
            }
            10 -> {
                val mention = first as Function1<Suggestion.Mention, Unit>
                mention.invoke(second as Suggestion.Mention)
                Unit
            }
            11 -> {
                (first as Function1<Suggestion.Hashtag, Unit>).invoke(second as Suggestion.Hashtag)
                Unit
            }
            // Kinds 12, 15 and 21 pass both operands straight to f, e and b and return whatever
            // those return.
            12 -> f(
                first as Function1<SurveyState.Content.SecondaryCta, Unit>,
                second as SurveyState.Content.SecondaryCta
            )
            // Kinds 13 and 14 build a new dismiss state from an initial value and a confirmation
            // predicate, a fresh instance on every invoke.
            13 -> SwipeToDismissBoxState(
                first as SwipeToDismissBoxValue,
                second as Function1<SwipeToDismissBoxValue, Boolean>
            )
            14 -> DismissState(first as DismissValue, second as Function1<DismissValue, Boolean>)
            15 -> e(first as AttributeData, second as CountryAreaCode)
            16 -> {
                TextClassificationHelperApi28.sendLegacyIntent(first as Context, second as TextClassification)
                Unit
            }
            17 -> {
                val node = first as TextFieldCoreModifierNode
                val intRef = second as Ref.IntRef
                node.t.visualText
                // The multiplier is 1 while the node is attached and its window has focus,
                // otherwise 2. The result is the multiplier times the stored element, and the
                // element's sign flips on every call. For example, element 3 in a focused window
                // returns 3 and leaves -3, and the next call returns -3. Unfocused, the first call
                // returns 6.
                val focusFactor =
                    if (node.isAttached && node.currentValueOf(LocalWindowInfo).isWindowFocused) 1 else 2
                val element = intRef.element
                intRef.element = element * -1
                focusFactor * element
            }
            18 -> {
                // Focus is requested only when the selection state reports the field unfocused, so
                // calls on a focused field do nothing.
                if (!(first as TextFieldSelectionState).isFocused) {
                    (second as TextFieldDecoratorModifierNode).requestFocus()
                }
                Unit
            }
            19 -> calculateSelectionMagnifierCenterAndroid(
                first as TextFieldSelectionManager,
                (second as MutableState<*>).value as IntSize
            )
            20 -> {
                val range = first as AnnotatedString.Range<*>
                val uriHandler = second as UriHandler
                // The cast throws unless the range's item is a LinkAnnotation. A Url link uses its
                // own listener first and otherwise opens the URL through the handler. A Clickable
                // link has no fallback, so without a listener the click does nothing.
                val linkAnnotation = range.item as LinkAnnotation
                if (linkAnnotation is LinkAnnotation.Url) {
                    val linkInteractionListener = linkAnnotation.linkInteractionListener
                    if (linkInteractionListener != null) {
                        linkInteractionListener.onClick(linkAnnotation)
                    } else {
                        try {
                            uriHandler.openUri(linkAnnotation.url)
                        } catch (e: IllegalArgumentException) {
                            // The handler can't open this URI; the click is ignored
                        }
                    }
                } else if (linkAnnotation is LinkAnnotation.Clickable) {
                    val linkInteractionListener2 = linkAnnotation.linkInteractionListener
                    if (linkInteractionListener2 != null) {
                        linkInteractionListener2.onClick(linkAnnotation)
                    }
                }
                Unit
            }
            21 -> b(
                first as Function1<TicketDetailState.TicketDetailContentState, Unit>,
                second as TicketDetailState.TicketDetailContentState
            )
            22 -> {
                (first as TocViewModel).onItemClicked2(second as Long?)
                Unit
            }
            23 -> {
                val toggleableAppBarItem = first as ToggleableAppBarItem
                val appBarMenuState = second as AppBarMenuState
                // Invokes the item's b with the negation of its a, then dismisses the menu, so the
                // menu closes after every toggle.
                toggleableAppBarItem.b.invoke(!toggleableAppBarItem.a)
                appBarMenuState.dismiss()
                Unit
            }
            24 -> {
                (first as Function1<Any?, Any?>).invoke((second as ToolApprovalDocument).uuid)
                Unit
            }
            25 -> {
                val state = first as MutableState<Any?>
                val count = second as MutableIntState
                // Sets the state to LOADING and raises the counter by one, for example from 4 to
                // 5.
                state.value = LoadState.LOADING
                count.intValue = count.intValue + 1
                Unit
            }
            26 -> {
                val transformedTextFieldState = first as TransformedTextFieldState
                val outputTransformation = second as OutputTransformation
                // Applies the output transformation to the current value of the state's a, using
                // its wedge affinity.
                TransformedTextMapper.transformOutput(
                    transformedTextFieldState.a.value,
                    outputTransformation,
                    transformedTextFieldState.selectionWedgeAffinity
                )
            }
            27 -> {
                val source = first as TransformedTextFieldState
                val codepointTransformation = second as CodepointTransformation
                // Uses the text from e's value when that value is a non-null TransformedTextState,
                // otherwise a's value.
                val untransformedText: TextFieldCharSequence =
                    (source.e?.value as TransformedTextState?)?.text ?: source.a.value
                val affinity: SelectionWedgeAffinity = source.selectionWedgeAffinity
                val calculator = OffsetMappingCalculator()
                // The calculator records the offset changes made by the codepoint transformation,
                // and the same calculator then maps the selection and the composition into the
                // transformed text.
                val transformed = untransformedText.toVisualText(codepointTransformation, calculator)
                // An untouched text needs no mapped copy
                if (transformed === untransformedText) {
                    null
                } else {
                    val mappedSelection =
                        TransformedTextMapper.mapSelection(untransformedText.selection, calculator, affinity)
                    // A null composition stays null.
                    val mappedComposition: TextRange? = untransformedText.composition?.let {
                        TransformedTextMapper.mapSelection(it, calculator, affinity)
                    }
                    val mostUpToDateOutputUnchecked =
                        TextFieldCharSequence(transformed, mappedSelection, mappedComposition)
                    TransformedTextState(mostUpToDateOutputUnchecked, calculator)
                }
            }
            28 -> {
                val cancelled = first as Ref.BooleanRef
                val uploadController = second as UploadController
                // Acts only while the flag is false. It clears the pending upload first, then
                // reports a USER_CANCELLED failure with a null cause.
                if (!cancelled.element) {
                    uploadController.pendingUpload = null
                    uploadController.failUpload(UploadFailureReason.USER_CANCELLED, null)
                }
                Unit
            }
            else -> {
                // Decrements the counter and fires the action once the count reaches zero or
                // below. Starting at 2, the first call leaves 1 and does nothing, and the second
                // leaves 0 and fires. Any later call goes negative and fires again.
                val atomicInteger = first as AtomicInteger
                val action = second as PendingAction2
                if (atomicInteger.decrementAndGet() <= 0) {
                    Timber.d("All async operations completed.")
                    MNCallback.safeInvoke(action)
                }
                Unit
            }
        }
    }
}
