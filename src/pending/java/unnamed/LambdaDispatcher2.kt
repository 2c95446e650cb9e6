/*
 * Packs many small one-argument callbacks into one class: each instance carries two captured
 * values and a kind code, and invoke casts the captures and the call argument to the types that
 * kind expects before running its body. The kinds cover emoji picks in feeds, reaction paging,
 * bottom-sheet scaling and semantics actions, snapshot-watcher bookkeeping, navigation options,
 * layout placement, pager targeting, composer attachments and suggestions, and profile-save
 * confirmation. A kind paired with captures of the wrong types fails at its first cast. Most
 * branches return Unit. Forwarding branches return whatever their helper returns, and kind 26
 * returns null for an unsupported suggestion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetKt as MaterialModalBottomSheetKt
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.linkbuffer.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.MemberMention
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.compose.models.MessageUsersReactionsPageableModel
import com.syrino.android.features.chat.compose.models.PostUsersReactionsPageableModel
import com.syrino.android.features.composer.components.suggestions.Suggestion
import com.syrino.android.features.composer.viewmodels.SuggestionsTrayViewModel
import com.syrino.android.features.content.composer.component.AttachmentAction
import com.syrino.android.features.content.composer.component.AttachmentFabMenu
import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.detail.comments.models.CommentThreadPageableModel
import com.syrino.android.features.feed.compose.cards.components.pollcontent.MultipleChoicePollContentModel
import com.syrino.android.features.feed.compose.screens.memberfeed.MemberFeedFragment
import com.syrino.android.features.feed.compose.screens.pinnedfeed.PinnedFeedFragment
import com.syrino.android.features.feed.compose.screens.shared.FeedUiEvent
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.feed.screens.compose.`ComposableSingletons$PostDetailScreenKt`
import com.syrino.android.features.feed.screens.compose.cardSpacing
import com.syrino.android.features.hashtags.json.data.HashtagData
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.reactions.data.UsersReactionsData
import com.syrino.android.ui.compose.components.attachments.player.chipSize
import com.syrino.android.ui.compose.components.attachments.player.PlayerStatusIndicator
import io.intercom.android.sdk.m5.conversation.states.ContentRow
import io.intercom.android.sdk.m5.conversation.ui.components.MessageListKt
import io.intercom.android.sdk.m5.conversation.ui.components.composer.MessageComposerKt
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt
import io.intercom.android.sdk.ui.preview.ui.PreviewUriKt
import kotlin.math.roundToInt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.sync.MutexImpl

/**
 * first and second are fixed at construction and are shared by every call. kind selects the
 * branch, so one instance always runs the same body with a fresh arg.
 */
public class LambdaDispatcher2(
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) : Function1<Any?, Any?> {
    public override operator fun invoke(arg: Any?): Any? {
        // kind is widened to Int on each call. Any value outside 0 to 28 falls through to the last
        // branch, which expects a profile-edit fragment and an action.
        when (kind.toInt()) {
            // Kinds 0 and 22 differ only in the fragment type. The picked emoji string goes to the
            // view model together with the card id kept in the picker event that opened the
            // picker.
            0 -> {
                val fragment: MemberFeedFragment = first as MemberFeedFragment
                val picker: FeedUiEvent.ShowEmojiPicker = second as FeedUiEvent.ShowEmojiPicker
                val emoji: String = arg as String
                fragment.viewModel.onEmojiSelected(picker.cardId, emoji)
                return Unit
            }
            // Kinds 1, 2, 9 and 28 only cast and forward. The two captures and arg are passed in
            // the order shown, and the helper's result is returned unchanged, so it need not be
            // Unit.
            1 -> return MessageComposerKt.h(first as Function0<Unit>,
                second as MutableState<TextFieldValue>, arg as TextFieldValue)
            2 -> return MessageListKt.e(first as Function2<Any?, Any?, Unit>,
                second as ContentRow.FinAnswerRow, arg as List<Any?>)
            // Kinds 3 and 27 share one paging step. For example, with page 2 and a result of 20
            // items that has more, the list grows by 20, page becomes 3, and the deferred receives
            // Success(20, true).
            3 -> {
                val model: MessageUsersReactionsPageableModel = first as MessageUsersReactionsPageableModel
                val deferred: CompletableDeferred<Any?> = second as CompletableDeferred<Any?>
                val result: ListData<*> = arg as ListData<*>
                val items: MutableList<UsersReactionsData> = model.items
                val newItems = result.items
                items.addAll(newItems as Collection<UsersReactionsData>)
                model.page = model.page + 1
                // Completion comes after the append and the page bump, so a coroutine awaiting the
                // deferred already sees the new items. A second complete on the same deferred has
                // no effect and returns false.
                deferred.complete(PageLoadResult.Success(result.items.size,
                    result.hasMoreItems()))
                return Unit
            }
            // Kind 4 runs inside a graphics-layer block for the material3 sheet. The scale and
            // pivot are recomputed from the drag offset and the layer height each time the block
            // runs.
            4 -> {
                val sheetState: SheetState = first as SheetState
                val rotation: Animatable<Float, AnimationVector1D> = second as Animatable<Float,
                        AnimationVector1D>
                val scope: GraphicsLayerScope = arg as GraphicsLayerScope
                val sheetPaddingPx: Float = ModalBottomSheetKt.a
                val offsetY: Float = sheetState.anchoredDraggableState.offset
                val sheetHeight: Float = scope.size.height
                // The guard skips scaling while the offset is NaN or the height is NaN or zero,
                // because the pivot below divides by the height. Example: offset 200 and height
                // 800 give a pivot y of 1000/800 = 1.25, a point below the layer's bottom edge.
                val canScale: Boolean = !offsetY.isNaN() && !sheetHeight.isNaN()
                        && sheetHeight != 0.0F
                if (canScale) {
                    // The animated value is read here, inside the layer block, and both helpers
                    // get the same reading, so scaleX and scaleY stay in step for that frame.
                    val angle: Float = (rotation.value as Number).toFloat()
                    scope.scaleX = ModalBottomSheetKt.b(scope, angle)
                    scope.scaleY = ModalBottomSheetKt.c(scope, angle)
                    scope.transformOrigin = TransformOrigin(0.5F,
                        (offsetY + sheetHeight) / sheetHeight)
                }
                return Unit
            }
            // Kind 5 adds accessibility actions only while the sheet is visible. Dismiss is added
            // every time. Expand is added when the sheet rests half-expanded. Collapse is added
            // otherwise, and only if a half-expanded state exists. A hidden sheet gets no actions
            // at all.
            5 -> {
                val sheetState: ModalBottomSheetState = first as ModalBottomSheetState
                val scope: CoroutineScope = second as CoroutineScope
                val sheet: SemanticsPropertyReceiver = arg as SemanticsPropertyReceiver
                val sheetPaddingPx: Float = MaterialModalBottomSheetKt.a
                if (sheetState.isVisible) {
                    sheet.dismiss(null, ModalSheetSnapAction(sheetState, scope, 0))
                    // The check is by identity on the enum constant, so only the exact
                    // HalfExpanded value selects expand over collapse.
                    if (sheetState.anchoredDraggableState.currentValue === ModalBottomSheetValue.HalfExpanded) {
                        sheet.expand(null,
                            ModalSheetSnapAction(sheetState, scope, 1))
                    } else if (sheetState.hasHalfExpandedState) {
                        sheet.collapse(null,
                            ModalSheetSnapAction(sheetState, scope, 2))
                    }
                }
                return Unit
            }
            // Kind 6 hands the captured channel and the argument to the watcher's watch call.
            6 -> {
                (first as SnapshotWatcher).watch(second as SendChannel<Any>, arg)
                return Unit
            }
            // Kind 7 collects channels to notify. A key missing from the given set, or one with no
            // map entry, adds nothing to the watcher's pending collection.
            7 -> {
                val currentImmutableSnapshot: Set<Any?> = first as Set<Any?>
                val watcher: SnapshotWatcher = second as SnapshotWatcher
                if (currentImmutableSnapshot.contains(arg)) {
                    val map = watcher.map
                    val pending = watcher.pending
                    val channels: Any? = map[arg]
                    if (channels != null) {
                        // A key maps either to a single channel or to a set of channels
                        if (channels is MutableScatterSet<*>) {
                            // Every channel in the set is queued. Whether a channel queued twice
                            // is stored twice depends on the pending collection's own type.
                            channels.forEach { channel ->
                                pending.add(channel as SendChannel<Any>)
                            }
                        } else {
                            pending.add(channels as SendChannel<Any>)
                        }
                    }
                }
                return Unit
            }
            // Kind 8 allows one vote per flag. The flag is set before onVote runs, so a second tap
            // during the callback is ignored. It also stays true when onVote is null, and the
            // setter handed to onVote is bound to the same flag.
            8 -> {
                val model: MultipleChoicePollContentModel = first as MultipleChoicePollContentModel
                val voted: MutableState<Boolean> = second as MutableState<Boolean>
                val id: String = arg as String
                if (!voted.value) {
                    voted.value = true
                    val onVote = model.onVote
                    if (onVote != null) {
                        onVote.invoke(id, StateSetter(voted, 17))
                    }
                }
                return Unit
            }
            9 -> return MultipleChoiceQuestionKt.f(first as Answer, second as Function1<Any?,
                    Unit>, arg as String)
            // Kind 10 releases the mutex with the owner stored in the holder. kotlinx unlock
            // throws IllegalStateException when the mutex is not locked or is held by a different
            // owner.
            10 -> {
                val mutex: MutexImpl = first as MutexImpl
                val holder: LockHolder = second as LockHolder
                mutex.unlock(holder.owner)
                return Unit
            }
            // Kind 11 fills in navigation options. Animations are set every time. The
            // pop-up-to-start rule applies only when the target destination is itself a graph.
            11 -> {
                val destination: NavDestination = first as NavDestination
                val controller: NavController = second as NavController
                val builder: NavOptionsBuilder = arg as NavOptionsBuilder
                builder.anim(AnimBuilderLambda(29))
                if (destination is NavGraph) {
                    // Pop up to the start destination unless the current destination's parent is in the hierarchy
                    var parentInHierarchy = false
                    // hierarchy yields the destination first and then each parent up to the root,
                    // so a nested match ends the search early.
                    val iterator: Iterator<NavDestination> = destination.hierarchy.iterator()
                    while (iterator.hasNext()) {
                        val element: NavDestination = iterator.next()
                        val currentDestination: NavDestination? = controller.currentDestination
                        // The current destination is read again on every step. When it is null,
                        // the comparison target is null, no element matches, and the flag stays
                        // false.
                        if (element == (if (currentDestination != null) currentDestination.parent else null)) {
                            parentInHierarchy = true
                            break
                        }
                    }
                    // Both conditions are needed: a match in the hierarchy, or a false
                    // NavController.j, leaves the back stack as it is.
                    if (!parentInHierarchy && NavController.j) {
                        // findStartDestination descends through nested graphs to the first start
                        // destination that is not a graph, and that id is the one popped up to.
                        val startDestId: Int = controller.graph.findStartDestination().id
                        builder.popUpTo(startDestId, PopUpToLambda(0))
                    }
                }
                return Unit
            }
            // Kind 12 returns the object built from the state and the navigator instead of Unit.
            // The caller keeps it as the effect's disposal result.
            12 -> {
                val state: State<Any?> = first as State<Any?>
                val navigator: ComposeNavigator = second as ComposeNavigator
                return `NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`(state, navigator)
            }
            // Kind 13 sets the lifecycle owner at once and then returns a separate disposal
            // object. The owner change happens before any caller can use that result.
            13 -> {
                val controller: NavHostController = first as NavHostController
                val owner: LifecycleOwner = second as LifecycleOwner
                controller.setLifecycleOwner(owner)
                return `NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`()
            }
            // Kinds 14 and 18 place at fixed coordinates. x and y are rounded to whole pixels with
            // the scope's density, so 10.4 dp at density 2 gives 21 px. The relative form mirrors
            // x in right-to-left layouts.
            14 -> {
                val placement: BasicPlacement = first as BasicPlacement
                val placeable: Placeable = second as Placeable
                val scope: Placeable.PlacementScope = arg as Placeable.PlacementScope
                with(scope) {
                    if (placement.isRelative) {
                        placeable.placeRelative(placement.x.roundToPx(), placement.y.roundToPx(), 0.0F)
                    } else {
                        placeable.place(placement.x.roundToPx(), placement.y.roundToPx(), 0.0F)
                    }
                }
                return Unit
            }
            // Kind 15 evaluates the offset lambda inside the placement scope on every placement
            // pass. The offset is therefore read at placement time, and the child gets its own
            // layer in both the relative and the absolute form.
            15 -> {
                val placement: OffsetPlacement = first as OffsetPlacement
                val placeable: Placeable = second as Placeable
                val scope: Placeable.PlacementScope = arg as Placeable.PlacementScope
                val offset = placement.offset.invoke(scope)
                with(scope) {
                    if (placement.relative) {
                        placeable.placeRelativeWithLayer(offset.x, offset.y)
                    } else {
                        placeable.placeWithLayer(offset.x, offset.y)
                    }
                }
                return Unit
            }
            // Kinds 16 and 17 make the same forwarding call on two distinct Operations classes,
            // passing arg first and the captured String second.
            16 -> return (first as Operations).b(arg, second as String)
            17 -> return (first as androidx.compose.runtime.composer.gapbuffer.changelist.Operations)
                .b(arg, second as String)
            18 -> {
                val placement: BasicPlacementRtl = first as BasicPlacementRtl
                val placeable: Placeable = second as Placeable
                val scope: Placeable.PlacementScope = arg as Placeable.PlacementScope
                with(scope) {
                    if (placement.isRelative) {
                        placeable.placeRelative(placement.x.roundToPx(), placement.y.roundToPx(), 0.0F)
                    } else {
                        placeable.place(placement.x.roundToPx(), placement.y.roundToPx(), 0.0F)
                    }
                }
                return Unit
            }
            // Kind 19 reports each prefetch result. The prefetched index and the current page size
            // go to the captured function, and the pager state is fetched again from the holder on
            // every call.
            19 -> {
                val function: Function2<Any?, Any?, Any?> = first as Function2<Any?, Any?, Any?>
                val holder: PrefetchHolder = second as PrefetchHolder
                val it: LazyLayoutPrefetchState.PrefetchResultScope =
                    arg as LazyLayoutPrefetchState.PrefetchResultScope
                function.invoke(it.index, holder.pagerState().pageSize)
                return Unit
            }
            // Kind 20 places the captured list within the motion frame of reference. It then
            // attaches the invalidator around the given state inside the same placement block.
            20 -> {
                val state: MutableState<Unit> = first as MutableState<Unit>
                val copyFrom: ArrayList<Any?> = second as ArrayList<Any?>
                val placementScope: Placeable.PlacementScope = arg as Placeable.PlacementScope
                placementScope.withMotionFrameOfReferencePlacement(PlacementListLambda(copyFrom, 4))
                ObservableScopeInvalidator(state).attachToScope()
                return Unit
            }
            21 -> {
                val holder: PagerScrollHolder = first as PagerScrollHolder
                val scrollScope: ScrollScope = second as ScrollScope
                val dy: Float = arg as Float
                val pagerState: PagerState = holder.pagerState
                // The delta is turned into whole pages. 1500 px over a page-with-spacing of 1000
                // gives 1.5, which rounds to 2, and -400 gives -0.4, which rounds to 0. The zero
                // check keeps the quotient finite, since roundToInt throws on NaN.
                val distance: Float = if (pagerState.pageSizeWithSpacing != 0)
                    dy / pagerState.pageSizeWithSpacing
                else
                    0.0F
                val roundedDelta: Int = distance.roundToInt()
                with(pagerState) {
                    // The target is the current page plus the rounded delta, with no clamping to
                    // the page count in this branch.
                    scrollScope.updateTargetPage(pagerState.currentPage + roundedDelta)
                }
                return Unit
            }
            22 -> {
                val fragment: PinnedFeedFragment = first as PinnedFeedFragment
                val picker: FeedUiEvent.ShowEmojiPicker = second as FeedUiEvent.ShowEmojiPicker
                val emoji: String = arg as String
                fragment.viewModel.onEmojiSelected(picker.cardId, emoji)
                return Unit
            }
            // Kind 23 sets the indicator's test tag and the captured text as the content
            // description on the same semantics node.
            23 -> {
                val indicator: PlayerStatusIndicator = first as PlayerStatusIndicator
                val description: String = second as String
                val semantics: SemanticsPropertyReceiver = arg as SemanticsPropertyReceiver
                val sizePx: Float = chipSize
                semantics.testTag = indicator.testTag
                semantics.contentDescription = description
                return Unit
            }
            // Kind 24 builds the head of the comment list. The post card is added under a fixed
            // key and content type, and a lazy list throws on duplicate keys, so this runs once
            // per list content.
            24 -> {
                val model: CommentThreadPageableModel = first as CommentThreadPageableModel
                val content: Function2<Any?, Any?, Any?> = second as Function2<Any?, Any?, Any?>
                val lazyColumn: LazyListScope = arg as LazyListScope
                val spacingPx: Float = cardSpacing
                lazyColumn.item("post_card", "post_card_content",
                    composableLambdaInstance(-965526401, true,
                        ComposableContentLambda(content, 5)) as Function3<Any,
                    Any, Any, Unit>)
                // The spacer appears only after all earlier pages are loaded. While hasMore is
                // true, only the post card is added.
                if (!model.previousPageLoadStrategy.hasMore) {
                    lazyColumn.item(key = "post_card_spacer",
                        content = `ComposableSingletons$PostDetailScreenKt`.`lambda$1121512794`)
                }
                return Unit
            }
            // Kind 25 routes a picked attachment. Camera only raises the flag for composable code
            // to act on. Every other type prepares the attachment and then opens the picker flow
            // with the current caption.
            25 -> {
                val fragment: PostFragment = first as PostFragment
                val cameraRequested: MutableState<Boolean> = second as MutableState<Boolean>
                val action: AttachmentAction = arg as AttachmentAction
                val result: Unit
                if (action.type === AttachmentFabMenu.AttachmentType.CAMERA) {
                    cameraRequested.value = true
                    result = Unit
                } else {
                    fragment.prepareAttachment()
                    val type = action.type
                    val ctx = fragment.attachmentContext()
                    val currentCaption: String = fragment.captionState.value as String
                    val model = fragment.composerComponent.model
                    // The caption is read as it is at click time. The fragment-bound lambdas are
                    // the picker's result hooks, and the composer model supplies the analytics
                    // context.
                    AttachmentFabMenu.onAttachmentFabClick(type, ctx,
                        currentCaption, model.analyticsContext,
                        PostFragmentLambda(fragment, 9), PostFragmentCallbackLambda(fragment, 5),
                        PostFragmentCallbackLambda(fragment, 6), null,
                        PostFragmentCallbackLambda(fragment, 7), PostFragmentCallbackLambda(fragment, 8),
                        PostFragmentLambda(fragment, 6), PostFragmentCallbackLambda(fragment, 9))
                    result = Unit
                }
                return result
            }
            // Kind 26 inserts the chosen suggestion into the composer. A mention becomes member
            // data, and a hashtag becomes hashtag data.
            26 -> {
                val component: ComposerComponent = (first as PostFragment).composerComponent
                val trayModel: SuggestionsTrayViewModel = second as SuggestionsTrayViewModel
                val suggestion: Suggestion = arg as Suggestion
                if (suggestion is Suggestion.Mention) {
                    val md: MemberData = MemberData()
                    md.id = suggestion.userId
                    md.name = suggestion.fullName
                    md.firstName = suggestion.firstName
                    md.lastName = suggestion.lastName
                    md.avatarUrl = suggestion.avatarUrl
                    component.addMentionWithSpace(MemberMention(md))
                } else {
                    // Any other suggestion type is reported and returns null before hide, so the
                    // suggestion tray stays visible in that case.
                    if (suggestion !is Suggestion.Hashtag) {
                        ErrorReporter.report()
                        return null
                    }
                    val hashtag: HashtagData = HashtagData()
                    hashtag.interactionId = suggestion.tagId
                    // The "#" prefix is added here, so a suggestion named "kotlin" is stored as
                    // "#kotlin".
                    hashtag.text = StringConcat.concat("#", suggestion.name)
                    hashtag.isHighlighted = suggestion.isHighlighted
                    hashtag.isTrending = suggestion.isTrending
                    component.addHashtag(hashtag)
                }
                // The tray is hidden only after a mention or a hashtag has been added.
                trayModel.hide()
                return Unit
            }
            // Kind 27 is the same paging step as kind 3, but it appends to the post reaction
            // model.
            27 -> {
                val model: PostUsersReactionsPageableModel = first as PostUsersReactionsPageableModel
                val deferred: CompletableDeferred<Any?> = second as CompletableDeferred<Any?>
                val result: ListData<*> = arg as ListData<*>
                val items: MutableList<UsersReactionsData> = model.items
                val newItems = result.items
                items.addAll(newItems as Collection<UsersReactionsData>)
                model.page = model.page + 1
                deferred.complete(PageLoadResult.Success(result.items.size,
                    result.hasMoreItems()))
                return Unit
            }
            28 -> return PreviewUriKt.f(first as ExoPlayer, second as State<Any?>,
                arg as DisposableEffectScope)
            else -> {
                // This is the fallback for every other kind, used when a profile-edit confirmation
                // is answered. On confirm, onFinished is not run here but wrapped and passed to
                // the save call. On decline, the current user's pending changes are cleared first
                // and onFinished then runs at once.
                val fragment: ProfileEditFragment = first as ProfileEditFragment
                val onFinished: MNAction = second as MNAction
                val confirmed: Boolean = arg as Boolean
                if (confirmed) {
                    fragment.viewModel.onSaveProfile(fragment, ActionCallbackLambda(onFinished, 11))
                } else {
                    User.Companion.current().clearChanges()
                    MNCallback.safeInvoke(onFinished)
                }
                return Unit
            }
        }
    }
}
