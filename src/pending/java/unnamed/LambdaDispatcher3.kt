/*
 * Packs many small callbacks into one function object: each instance holds two captured values,
 * first and second, plus a kind code, and invoke uses the kind to decide how those values and the
 * single call argument are cast and used. Kinds 0 through 28 each have their own branch, and every
 * other kind falls through to the range-slider drag handling at the end. Most branches run side
 * effects and return Unit, but kinds 3, 16, 27 and 28 return a computed value that the caller
 * receives. Branches share no state with each other, so an instance behaves the same however many
 * times it is invoked, apart from the mutable objects it captured.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.`CommonContextMenuAreaKt$TextItem$1`
import androidx.compose.foundation.text.`CommonContextMenuAreaKt$TextItem$2`
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.textItem
import androidx.compose.material.MutableWindowInsets
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SearchBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.decodeFromSavedState
import com.syrino.android.app.messages.Message
import com.syrino.android.data.constants.TargetableType
import com.syrino.android.data.json.AssetData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.Event
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.feed.components.quickpost.QuickPostImagesWrapperModel
import com.syrino.android.features.feed.compose.screens.savedposts.SavedPostsFragment
import com.syrino.android.features.feed.compose.screens.shared.FeedUiEvent
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.quiz.components.QuizResultsModel
import com.syrino.android.features.quiz.data.QuizQuestionAnswers
import com.syrino.android.features.quiz.screens.QuizQuestionFragment
import com.syrino.android.features.quiz.screens.`QuizResultsScreenKt$QuizResultsScreen$lambda$0$0$$inlined$items$default$1`
import com.syrino.android.features.quiz.screens.`QuizResultsScreenKt$QuizResultsScreen$lambda$0$0$$inlined$items$default$3`
import com.syrino.android.features.quiz.screens.`QuizResultsScreenKt$QuizResultsScreen$lambda$0$0$$inlined$items$default$4`
import com.syrino.android.features.reactions.data.UpdatedReactionsData
import com.syrino.android.features.reactions.events.CommentReactionsChangedEvent
import com.syrino.android.features.search.components.SearchResultArticleComponent
import com.syrino.android.features.search.components.SearchResultEventComponent
import com.syrino.android.features.search.components.SearchResultPollComponent
import com.syrino.android.features.search.components.SearchResultSimplePostComponent
import com.syrino.android.features.search.components.SearchResultSpacePageComponent
import com.syrino.android.features.search.models.SearchResultsPageableModel
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryItemModel
import com.syrino.android.ui.compose.components.post.QuickPostImagesModel
import com.syrino.android.ui.compose.components.pulsar.PulsarState
import com.syrino.android.ui.compose.components.pulsar.PulsarStyle
import com.syrino.android.ui.views.BadgeView
import com.pusher.client.Pusher
import io.intercom.android.sdk.survey.QuestionState
import io.intercom.android.sdk.survey.ui.components.b
import io.intercom.android.sdk.survey.ui.models.Answer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * The creator must pair each kind with first and second values of the types that branch casts to,
 * because a mismatch only surfaces at call time as a cast failure inside invoke.
 */
class LambdaDispatcher3(
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) : (Any?) -> Any? {
    /**
     * Reads kind as an Int on every call and runs exactly one branch, so one instance always
     * behaves as the same callback.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                val state = first as PersonState?
                val supplementalDataState = second as SupplementalDataState?
                val sem = o as SemanticsPropertyReceiver
                // The test tag is set only when both the person and the supplemental data have
                // loaded successfully; in a loading or error state the node gets no tag at all.
                if (state is PersonState.Success && supplementalDataState is SupplementalDataState.Success) {
                    sem.testTag = "Profile Screen"
                }
                Unit
            }
            1 -> {
                val onOffsetChanged = first as (Float) -> Unit
                val previousOffset = second as MutableFloatState
                val currentOffset = o as Float
                // The delta is measured against the stored previous value, for example previous
                // 10f and current 25f give 15f; this branch never writes previousOffset, so it
                // keeps returning deltas from that same base until something else updates it.
                val delta = currentOffset - previousOffset.floatValue
                onOffsetChanged(delta)
                Unit
            }
            2 -> {
                val pulsars = first as ArrayList<PulsarState>
                val pulsarStyle = second as PulsarStyle
                val drawScope = o as DrawScope
                // Draws one circle per pulsar in list order, so later pulsars paint over earlier
                // ones; an empty list draws nothing.
                pulsars.forEach { pulsar: PulsarState ->
                    val (radius, alpha) = pulsar
                    // No center is passed, so the circle uses the draw scope's default center, and
                    // radius is converted from density-independent units to pixels with the
                    // scope's own density.
                    drawScope.drawCircle(
                        color = pulsarStyle.pulsarColor,
                        radius = with(drawScope) { radius.toPx() },
                        alpha = alpha
                    )
                }
                Unit
            }
            3 -> {
                val questionState = first as QuestionState
                val onAnswer = second as (Answer) -> Unit
                val answer = o as Answer
                // Unlike the neighbouring branches, this one returns the call's own result instead
                // of Unit.
                b(questionState, onAnswer, answer)
            }
            4 -> {
                val postAwsAssets = first as QuickPostImagesModel
                val quickPostViewModel = second as (AssetData) -> Unit
                val model = o as MultiImageGalleryItemModel
                // Uses the first image asset whose id matches the gallery item; when none matches,
                // the callback is not called at all.
                postAwsAssets.imageAssets.find { it.id == model.id }?.let { assetData ->
                    quickPostViewModel(assetData)
                }
                Unit
            }
            5 -> {
                val quickPostViewModel = first as (AssetData) -> Unit
                val asset = second as AssetData
                val model = o as MultiImageGalleryItemModel
                // The asset was captured when this callback was created, so the clicked gallery
                // item is not consulted and the same asset is always passed.
                quickPostViewModel(asset)
                Unit
            }
            6 -> {
                val quickPostState = first as DraftQuickPost
                val wrapperModel = second as QuickPostImagesWrapperModel
                val size = o as MultiImageGalleryItemModel
                timber.log.Timber.d("Cancel upload requested for asset: ${size.id}")
                // The asset list is refreshed only when cancellation reports success, and a failed
                // cancel just logs a warning so the displayed list stays as it was.
                if (quickPostState.cancelImageUpload(size.id)) {
                    wrapperModel.refreshAssetList()
                } else {
                    timber.log.Timber.w("Failed to cancel upload for asset: ${size.id}")
                }
                Unit
            }
            7 -> {
                val quizQuestionFragment = first as QuizQuestionFragment
                val card = second as CourseItemCard
                val answer = o as String
                Timber.d("Toggled " + quizQuestionFragment.logLabel())
                // The answer is stored under the card's post id, so selecting again for the same
                // post replaces the earlier answer rather than adding a second one.
                quizQuestionFragment.quizModel().localAnswers.put(card.postId, answer)
                val answerSelectedHandler = quizQuestionFragment.quizModel().onAnswerSelectedHandler
                // The handler is optional; when none is set, the answer is stored but nothing else
                // is notified.
                answerSelectedHandler?.run()
                Unit
            }
            8 -> {
                val quizResultsModel = first as QuizResultsModel
                val footer = second as Function2<*, *, *>?
                val lazyListScope = o as LazyListScope
                // Builds the list in three parts: one header item first, then one item per
                // question answer, then the footer only if one was given.
                lazyListScope.item(
                    content = composableLambdaInstance(
                        2104133734,
                        true,
                        ComposableContentLambda(quizResultsModel, 2)
                    ) as @Composable LazyItemScope.() -> Unit
                )

                val data: List<QuizQuestionAnswers> = quizResultsModel.data
                val defaultContentType =
                    `QuizResultsScreenKt$QuizResultsScreen$lambda$0$0$$inlined$items$default$1`.INSTANCE
                // Passing null as the key makes items keyed by position, so inserting or removing
                // an answer shifts the identity of every later row.
                lazyListScope.items(
                    data.size,
                    null,
                    `QuizResultsScreenKt$QuizResultsScreen$lambda$0$0$$inlined$items$default$3`(defaultContentType, data),
                    composableLambdaInstance(
                        802480018,
                        true,
                        `QuizResultsScreenKt$QuizResultsScreen$lambda$0$0$$inlined$items$default$4`(data, quizResultsModel)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )

                // The footer item is appended after the answer rows, so it always ends up last
                // when present.
                footer?.let { content ->
                    lazyListScope.item(
                        content = composableLambdaInstance(
                            801104204,
                            true,
                            ComposableSlotLambda(content, 6)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
                Unit
            }
            9 -> {
                val event = first as (p1: Pusher, p2: Boolean) -> Unit
                val pusher = second as Pusher
                val p2 = o as Boolean
                // Forwards both values unchanged; the boolean comes from the call and the client
                // was captured up front.
                event(pusher, p2)
                Unit
            }
            10 -> {
                val messageBus = first as Message.Bus
                val coroutineScope = second as CoroutineScope
                val reactionData = o as UpdatedReactionsData
                // Post reactions update the feed directly, comment reactions go out as an event on
                // the message bus in the captured scope, and every other target type is only
                // logged and otherwise ignored.
                when (reactionData.targetableType) {
                    TargetableType.POST -> {
                        Feed.realtimePostReactionUpdate(reactionData)
                    }
                    TargetableType.COMMENT -> {
                        messageBus.send(
                            CommentReactionsChangedEvent(
                                reactionData.targetableId,
                                reactionData.reactions
                            ),
                            coroutineScope
                        )
                    }
                    else -> {
                        Timber.d("ReactionEvent: Not supported targetableType: ${reactionData.targetableType}")
                    }
                }
                Unit
            }
            11 -> {
                val composition = first as ControlledComposition
                val invalidated = second as MutableScatterSet<Any?>?
                val scoped = o as Any
                // Records the write on the composition first and then adds the same object to the
                // set of invalidated values, which is skipped when that set is null.
                composition.recordWriteOf(scoped)
                invalidated?.add(scoped)
                Unit
            }
            12 -> {
                val recomposer = first as Recomposer
                val cause = second as Throwable?
                val throwable = o as Throwable?
                synchronized(recomposer.stateLock) {
                    // All of this happens under the recomposer's state lock, so the close cause
                    // and the ShutDown state are written together without interleaving.
                    when {
                        cause != null && throwable != null -> {
                            // A second throwable is attached to the cause as suppressed unless it
                            // is a cancellation, for example a cause plus an IllegalStateException
                            // keeps both, while a cause plus a CancellationException keeps only
                            // the cause.
                            val suppressed = throwable.takeIf { it !is CancellationException }
                            if (suppressed != null) {
                                cause.addSuppressed(suppressed)
                            }
                            recomposer.closeCause = cause
                        }
                        else -> {
                            // With no cause, closeCause becomes null even if a throwable was
                            // passed, so a throwable without a cause is dropped.
                            recomposer.closeCause = cause
                        }
                    }
                    // The state moves to ShutDown on every path through this branch, and it is set
                    // last so the close cause is already stored when the new state appears.
                    recomposer._state.value = Recomposer.State.ShutDown
                }
                Unit
            }
            13 -> {
                val savedPostsFragment = first as SavedPostsFragment
                val showEmojiPicker = second as FeedUiEvent.ShowEmojiPicker
                val emoji = o as String
                // The emoji is applied to the card that opened the picker, identified by the id
                // carried in the event.
                savedPostsFragment.viewModel.onEmojiSelected(showEmojiPicker.cardId, emoji)
                Unit
            }
            14 -> {
                val combinedInsets = first as MutableWindowInsets
                val leftTopInsets = second as WindowInsets
                val rightRemoveInsets = o as WindowInsets
                // Each side of the combined insets becomes the left value minus the right one, and
                // exclude keeps the result from going below zero, for example 48 minus 24 gives 24
                // while 10 minus 24 gives 0.
                combinedInsets.insets = leftTopInsets.exclude(rightRemoveInsets)
                Unit
            }
            15 -> {
                val scrollScope = first as NestedScrollScope
                val scrollingLogic = second as ScrollingLogic
                val dragEventDelta = o as DragEvent.DragDelta
                // Indirect pointer input flips the direction, so a delta of 30 along the scrolling
                // axis scrolls by -30, while a direct drag keeps 30.
                val consideredDelta = if (dragEventDelta.isIndirectPointerEvent) -1f else 1f
                // The two-dimensional drag delta is reduced to the single scrolling axis before
                // the sign is applied, and the scroll goes through overscroll handling as user
                // input.
                scrollScope.scrollByWithOverscroll(
                    offset = scrollingLogic.singleAxisOffset(dragEventDelta.delta) * consideredDelta,
                    source = NestedScrollSource.UserInput
                )
                Unit
            }
            16 -> {
                val collapseSpec = first as AnimationSpec<Float>
                val expandSpec = second as AnimationSpec<Float>
                val values = o as List<Float>
                // Only the first list element is read and becomes the animatable's starting value;
                // an empty list throws an index exception, and any extra elements are ignored.
                SearchBarState(
                    Animatable(values[0], Float.Companion.VectorConverter),
                    collapseSpec,
                    expandSpec
                )
            }
            17 -> {
                val postData = first as PostData
                val language = second as SearchResultArticleComponent
                val badgeView = o as BadgeView
                // The badge title is taken from the space tag's name indexed by the captured
                // component; kinds 18 to 21 repeat this pattern for the other result types.
                badgeView.title = postData.spaceTag.name[language]
                Unit
            }
            18 -> {
                val eventData = first as Event
                val component = second as SearchResultEventComponent
                val badgeView = o as BadgeView
                // Same lookup as the article branch, except the tag comes from the event rather
                // than from post data.
                badgeView.title = eventData.spaceTag.name[component]
                Unit
            }
            19 -> {
                val postData = first as PostData
                val component = second as SearchResultPollComponent
                val badgeView = o as BadgeView
                badgeView.title = postData.spaceTag.name[component]
                Unit
            }
            20 -> {
                val simplePostData = first as PostData
                val language = second as SearchResultSimplePostComponent
                val badgeView = o as BadgeView
                badgeView.title = simplePostData.spaceTag.name[language]
                Unit
            }
            21 -> {
                val spacePageData = first as PostData
                val language = second as SearchResultSpacePageComponent
                val badgeView = o as BadgeView
                badgeView.title = spacePageData.spaceTag.name[language]
                Unit
            }
            22 -> {
                val searchResultsModel = first as SearchResultsPageableModel
                val refreshAction = second as () -> Unit
                val listScope = o as LazyListScope
                // The number of rows comes straight from the model's count, and with a null key
                // each row is identified by its position.
                listScope.items(
                    count = searchResultsModel.count,
                    key = null,
                    contentType = ItemContentTypeLambda(searchResultsModel, 20),
                    itemContent = composableLambdaInstance(
                        -1986680081,
                        true,
                        ItemComposableLambda(searchResultsModel, refreshAction, 7)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            23 -> {
                val coroutineScope = first as CoroutineScope
                val clipboard = second as androidx.compose.ui.platform.Clipboard
                val annotatedString = o as AnnotatedString
                // Starting undispatched runs the copy block right away in the calling thread until
                // its first suspension, instead of queueing it on the dispatcher.
                coroutineScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = ActionSuspendLambda(
                        clipboard,
                        annotatedString,
                        null,
                        19
                    ) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            24 -> {
                val selectionManager = first as SelectionManager
                val selectionChange = second as (Selection?) -> Unit
                val selection = o as Selection?
                selectionManager.selection = selection
                // The manager is updated before the callback runs, so code reacting to the change
                // already sees the new selection on the manager.
                selectionChange(selection)
                Unit
            }
            25 -> {
                val selectionManager = first as SelectionManager
                val state = second as ContextMenuState
                val selectionMenu = o as ContextMenuScope
                // Copy is offered only when something is selected and Select All only when the
                // container is not already fully selected, so the menu can show both, either, or
                // neither item.
                TextContextMenuItems.Copy.takeIf {
                    selectionManager.isNonEmptySelection()
                }?.let { type ->
                    selectionMenu.item(
                        label = `CommonContextMenuAreaKt$TextItem$1`(type) as @Composable () -> String,
                        onClick = `CommonContextMenuAreaKt$TextItem$2`(
                            SelectionManagerAction(selectionManager, 5),
                            state
                        )
                    )
                }
                TextContextMenuItems.SelectAll.takeIf {
                    !selectionManager.isEntireContainerSelected()
                }?.let { type ->
                    selectionMenu.item(
                        label = `CommonContextMenuAreaKt$TextItem$1`(type) as @Composable () -> String,
                        onClick = `CommonContextMenuAreaKt$TextItem$2`(
                            SelectionManagerAction(selectionManager, 6),
                            state
                        )
                    )
                }
                listOf(Unit, Unit)
                Unit
            }
            26 -> {
                val selectionManager = first as SelectionManager
                val context = second as Context
                val resources = o as TextContextMenuBuilderScope
                resources.separator()
                // Unlike the context-menu branch, both items are always added and the selection
                // checks only decide whether each one is enabled, with separators placed before
                // and after the pair.
                resources.textItem(
                    context.resources,
                    TextContextMenuItems.Copy,
                    selectionManager.isNonEmptySelection(),
                    TextItemClickLambda(SelectionManagerAction(selectionManager, 7), null, 1)
                )
                resources.textItem(
                    context.resources,
                    TextContextMenuItems.SelectAll,
                    !selectionManager.isEntireContainerSelected(),
                    TextItemClickLambda(
                        SelectionManagerAction(selectionManager, 9),
                        SelectionManagerAction(selectionManager, 8),
                        1
                    )
                )
                resources.separator()
                Unit
            }
            27 -> {
                // Rejects only the first value equal to element; every other value is kept.
                val removed = first as Ref.BooleanRef
                val element = second
                // With element a and values a, b, a in turn, the first a returns false and sets
                // the flag, b returns true, and the second a returns true because the flag is
                // already set.
                if (!removed.element && o == element) {
                    removed.element = true
                    false
                } else {
                    true
                }
            }
            28 -> {
                val decodingSerializer = first as KSerializer<Any>
                val userState = second as SavedStateConfiguration
                val savedState = o as Bundle
                // The decoded value is returned to the caller, and any decoding failure propagates
                // out of invoke.
                decodeFromSavedState(decodingSerializer, savedState, userState)
            }
            else -> {
                val state = first as RangeSliderState
                val onDrag = second as Ref.BooleanRef
                val dragEvent = o as PointerInputChange
                // Only the horizontal part of the pointer's movement since its previous event is
                // used, and the vertical part is discarded.
                val (h, _) = dragEvent.positionChange()
                // In right-to-left layouts the horizontal delta is negated, so a pointer moving 12
                // pixels to the right drags the slider by -12.
                val xDelta = if (state.isRtl) h.unaryMinus() else h
                state.onDrag(onDrag.element, xDelta)
                Unit
            }
        }
    }
}
