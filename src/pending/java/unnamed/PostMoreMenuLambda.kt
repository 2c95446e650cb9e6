/*
 * Implements one three-argument function object that does one of two jobs, chosen by a mode byte
 * that the secondary constructor sets. In mode 0 it measures a single carousel item. It reads a
 * strategy, sizes the child to the strategy's main-axis length, derives a scale from the item's
 * index and the pager's current page, and hands placement to a separate placement object. In mode
 * 1 it composes the action rows of a post's menu inside a small dialog scope, adding rows by
 * permission and post kind and remembering each click handler across recompositions. The stored
 * slots are shared between modes, so each slot holds a different type per mode, and invoke casts
 * them back before delegating to the matching private overload.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.carousel.CarouselItemDrawInfoImpl
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.material3.carousel.Strategy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.SiloData
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.reactions.components.RecentReactionsBar
import com.syrino.android.features.reactions.services.AppRecentEmojiProvider
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

/**
 * Shared three-argument lambda: mode 0 measures a carousel item, mode 1 renders the
 * content of a post's "more" menu dialog.
 */
@Suppress("UNCHECKED_CAST")
class PostMoreMenuLambda private constructor(
    private val mode: Byte,
    private val source: Any,
    private val holder: Any,
    private val handler: Any,
    private val pageIndex: Int,
    private val extra: Any
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the menu variant with mode 1. The context goes in holder, the callback in handler,
     * the reference in extra and the index in pageIndex. invoke then expects a SmallDialogScope, a
     * Composer and an Int flag word as its three arguments.
     */
    constructor(
        post: PostCard,
        context: Context,
        callback: MNConsumer<*>,
        index: Int,
        ref: AtomicReference<*>
    ) : this(
        mode = 1,
        source = post,
        extra = ref,
        handler = callback,
        holder = context,
        pageIndex = index
    )

    /**
     * Builds the measuring variant with mode 0, keeping the strategy provider, carousel state,
     * draw-info object and shape in the shared slots. invoke then expects a MeasureScope, a
     * Measurable and Constraints. orientationIndex lands in pageIndex and is later compared with
     * the pager's current page as an item index.
     */
    constructor(
        strategyFn: () -> Strategy,
        state: CarouselState,
        orientationIndex: Int,
        drawInfoContext: CarouselItemDrawInfoImpl,
        shape: Shape
    ) : this(
        mode = 0,
        source = strategyFn,
        extra = shape,
        handler = drawInfoContext,
        holder = state,
        pageIndex = orientationIndex
    )

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        // Any mode other than 0 takes the menu path, so the byte must match the constructor that
        // filled the slots, or the casts below throw ClassCastException.
        when (mode.toInt()) {
            0 -> {
                val strategyFn = source as () -> Strategy
                val drawInfoContext = handler as CarouselItemDrawInfoImpl
                val shape = extra as Shape
                return invokeImpl(
                    measureScope = p1 as MeasureScope,
                    measurable = p2 as Measurable,
                    constraints = p3 as Constraints,
                    strategyProvider = strategyFn,
                    state = holder as CarouselState,
                    orientationIndex = pageIndex,
                    drawInfoContext = drawInfoContext,
                    shape = shape
                )
            }
            else -> {
                val post = source as PostCard
                val context = holder as Context
                val callback = handler as MNConsumer<*>
                val ref = extra as AtomicReference<*>
                invokeImpl(
                    scope = p1 as SmallDialogScope,
                    post = post,
                    context = context,
                    composer = p2 as Composer,
                    callback = callback,
                    changed = p3 as Int,
                    index = pageIndex,
                    ref = ref
                )
                // The menu overload returns nothing, so Unit is returned here to give Function3 a
                // value.
                return Unit
            }
        }
    }

    private fun invokeImpl(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
        strategyProvider: () -> Strategy,
        state: CarouselState,
        orientationIndex: Int,
        drawInfoContext: CarouselItemDrawInfoImpl,
        shape: Shape
    ): MeasureResult {
        // The provider is called on each measure pass, so a changed strategy is picked up without
        // rebuilding this object.
        val strategy = strategyProvider()
        // An invalid strategy yields a zero-by-zero layout, so the child is not measured at all on
        // this pass.
        if (!strategy.isValid) {
            return measureScope.layout(
                0,
                0,
                placementBlock = PlacementBlock(9) as Placeable.PlacementScope.() -> Unit
            )
        }
        // Orientation comes from the pager's layout info, not from the constraints, and it decides
        // which axis receives the strategy's item size.
        val isVertical = state.pagerState.layoutInfo.orientation == Orientation.Vertical
        // Direction is read here and passed to the placement object as its last argument.
        val isRtl = measureScope.layoutDirection == LayoutDirection.Rtl
        val itemMainAxisSize = strategy.itemMainAxisSize
        // Fix the item's size along the main axis, keep the incoming cross-axis bounds
        val placeable = measurable.measure(
            if (isVertical) {
                // Vertical carousels pin the height to the rounded item size, so 120.6 becomes 121
                // for both minHeight and maxHeight, while the width keeps the parent's range.
                constraints.copy(
                    minWidth = constraints.minWidth,
                    maxWidth = constraints.maxWidth,
                    minHeight = itemMainAxisSize.roundToInt(),
                    maxHeight = itemMainAxisSize.roundToInt()
                )
            } else {
                // Horizontal carousels pin the width in the same way and leave the height range
                // untouched.
                constraints.copy(
                    minWidth = itemMainAxisSize.roundToInt(),
                    maxWidth = itemMainAxisSize.roundToInt(),
                    minHeight = constraints.minHeight,
                    maxHeight = constraints.maxHeight
                )
            }
        )
        val currentPage = state.pagerState.currentPage
        // The item at the pager's current page gets scale 1, and any other item gets the
        // reciprocal of its index, so index 4 gives 0.25. Index 0, when it is not current, gives 0
        // instead of a division by zero.
        val scale = if (orientationIndex != currentPage) {
            if (orientationIndex == 0) 0.0f else 1.0f / orientationIndex
        } else {
            1.0f
        }
        // The layout takes the measured child's own size, and positioning is delegated to
        // CarouselItemPlacement, which receives every value computed above.
        return measureScope.layout(
            placeable.width,
            placeable.height,
            placementBlock = CarouselItemPlacement(
                placeable,
                scale,
                state,
                strategy,
                orientationIndex,
                isVertical,
                drawInfoContext,
                shape,
                isRtl
            ) as Placeable.PlacementScope.() -> Unit
        )
    }

    /**
     * Composes the menu rows in a fixed order: recent reactions, comment, add to calendar, save,
     * mute, send message, event settings, edit, move, share and more. Each optional row is wrapped
     * in a replace group with its own key, and a hidden row opens a group with one shared key
     * instead, so the slot table keeps the same shape whichever rows show.
     */
    private fun invokeImpl(
        scope: SmallDialogScope,
        post: PostCard,
        context: Context,
        composer: Composer,
        callback: MNConsumer<*>,
        changed: Int,
        index: Int,
        ref: AtomicReference<*>
    ) {
        var changed = changed
        // When the caller passed no information about the scope (bits 0x6 clear), the composer is
        // asked: 0x4 marks the scope as changed and 0x2 as unchanged. For example, 0 becomes 0x2
        // when the same scope is seen again.
        if (changed and 0x6 == 0) {
            changed = changed or if (composer.changed(scope)) 0x4 else 0x2
        }
        // The body runs unless the masked flags equal 0x12, meaning the scope is unchanged and the
        // low bit is clear. For example, 0x12 and 0x13 gives 0x12, so shouldExecute receives false
        // and the composer may skip to the group end.
        if (composer.shouldExecute((changed and 0x13 != 0x12), changed and 0x1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1606786208,
                    changed,
                    -1,
                    "com.syrino.android.ui.utils.DialogUtil.showRootMoreMenu.<anonymous> (DialogUtil.kt:603)"
                )
            }
            // The reactions bar is left out for course items and for posts with reacting disabled.
            if (post.isCourseItem || !post.reactingEnabled) {
                composer.startReplaceGroup(-381651102)
            } else {
                composer.startReplaceGroup(-357256830)
                val provider = AppRecentEmojiProvider(context)
                // The emoji handler captures post, callback and scope. It is rebuilt when either
                // instance changes or the scope flag reads 0x4, and otherwise the remembered
                // instance is reused, which keeps its identity stable for RecentReactionsBar.
                val emojiChanged = composer.changedInstance(post) or composer.changedInstance(callback) or (changed and 0xe == 0x4)
                // rememberedValue reads the next slot in order, so each read must be followed by
                // an update when the slot still holds Composer.Companion.Empty on the first
                // composition.
                var emojiValue = composer.rememberedValue()
                if (emojiChanged || emojiValue === Composer.Companion.Empty) {
                    emojiValue = ReactionSelectedAction(post, callback, scope, 20)
                    composer.updateRememberedValue(emojiValue)
                }
                val onEmojiSelected: Any? = emojiValue
                // The dismiss handler does not capture the post, so a new post alone does not
                // rebuild it.
                val dismissChanged = (changed and 0xe == 0x4) or composer.changedInstance(callback)
                var dismissValue = composer.rememberedValue()
                if (dismissChanged || dismissValue === Composer.Companion.Empty) {
                    dismissValue = RecentReactionsDismissAction(callback, scope, 0)
                    composer.updateRememberedValue(dismissValue)
                }
                val onDismiss: Any? = dismissValue
                RecentReactionsBar(
                    provider,
                    onEmojiSelected as (Any?) -> Unit,
                    onDismiss as () -> Unit,
                    composer,
                    0
                )
            }
            composer.endReplaceGroup()

            // Course items only offer commenting when they are lessons with comments enabled
            when {
                // With isCourseItem true, any post that is not a CourseItemCard lesson with
                // comments enabled hides the row. The hard cast is reached only after
                // isCourseLesson returned true.
                post.isCourseItem && ((post as? CourseItemCard)?.isCourseLesson != true || !(post as CourseItemCard).commentsEnabled) -> {
                    composer.startReplaceGroup(-381651102)
                }
                else -> {
                    composer.startReplaceGroup(-355933688)
                    val commentLabel = MNString.fromStringRes(R.string.comment)
                    // The index is compared by value and the callback and post by instance, so
                    // showing the same post at another position rebuilds the handler.
                    val commentChanged = composer.changed(index) or composer.changedInstance(callback) or composer.changedInstance(post)
                    var commentAction = composer.rememberedValue()
                    if (commentChanged || commentAction === Composer.Companion.Empty) {
                        commentAction = PostCardAction(index, callback, post)
                        composer.updateRememberedValue(commentAction)
                    }
                    // The last argument moves the scope's flag bits (mask 0xe) six places up into
                    // the 0x380 slot, so 0x4 becomes 0x100. Every Action call below passes its
                    // flags the same way.
                    scope.Action(
                        commentLabel,
                        commentAction as () -> Unit,
                        composer,
                        (changed shl 0x6) and 0x380
                    )
                }
            }
            composer.endReplaceGroup()
            // Only event cards get an add-to-calendar row, and its label gains a down arrow when
            // the event recurs.
            if (post !is EventCard) {
                composer.startReplaceGroup(-381651102)
            } else {
                composer.startReplaceGroup(-355362668)
                val event = post.event
                val calendarLabel = MNString.fromStringRes(R.string.add_to_calendar)
                    .withConditionalDownArrow(event.isRecurring)
                // This handler depends only on the event object, so only a new event instance
                // rebuilds it.
                val calendarChanged = composer.changedInstance(event)
                var calendarAction = composer.rememberedValue()
                if (calendarChanged || calendarAction === Composer.Companion.Empty) {
                    calendarAction = EventCalendarAction(event, 1)
                    composer.updateRememberedValue(calendarAction)
                }
                scope.Action(
                    calendarLabel,
                    calendarAction as () -> Unit,
                    composer,
                    (changed shl 0x6) and 0x380
                )
            }
            composer.endReplaceGroup()

            // Course items name the post by the owning space's course-feature singular silo part
            // for its prompt type, and other posts use their friendly type name. The result fills
            // the save or unsave template.
            val postSiloPart = if (post.isCourseItem) {
                FlexSpace.get(post.owningSpaceId).courseFeature
                    .getPostSiloPart(post.post.promptType, SiloData.SiloPart.SINGULAR)
            } else {
                post.postTypeFriendly
            }
            val saveLabel = MNString.fromStringRes(
                when {
                    !post.hasCurrentUserBookmarked -> R.string.save_post_template
                    else -> R.string.unsave_post_template
                },
                postSiloPart
            )
            // Save and mute both build SavePostAction from the same captured values and differ
            // only in the final argument, 0 here and 1 for mute.
            val saveChanged = composer.changedInstance(ref) or composer.changedInstance(post) or composer.changedInstance(callback)
            var saveAction = composer.rememberedValue()
            if (saveChanged || saveAction === Composer.Companion.Empty) {
                saveAction = SavePostAction(ref, post, callback, 0)
                composer.updateRememberedValue(saveAction)
            }
            scope.Action(
                saveLabel,
                saveAction as () -> Unit,
                composer,
                (changed shl 0x6) and 0x380
            )
            // Mute is offered only outside courses, and unlike save it always uses the friendly
            // post type in its label.
            if (!post.isCourseItem) {
                composer.startReplaceGroup(-352549263)
                val muteLabel = MNString.fromStringRes(
                    when {
                        !post.hasCurrentUserMuted -> R.string.mute_post_template
                        else -> R.string.unmute_post_template
                    },
                    post.postTypeFriendly
                )
                val muteChanged = composer.changedInstance(ref) or composer.changedInstance(post) or composer.changedInstance(callback)
                var muteAction = composer.rememberedValue()
                if (muteChanged || muteAction === Composer.Companion.Empty) {
                    muteAction = SavePostAction(ref, post, callback, 1)
                    composer.updateRememberedValue(muteAction)
                }
                scope.Action(
                    muteLabel,
                    muteAction as () -> Unit,
                    composer,
                    (changed shl 0x6) and 0x380
                )
            } else {
                composer.startReplaceGroup(-381651102)
            }
            composer.endReplaceGroup()
            // Send message needs an event card whose viewer may message and whose event has RSVP
            // enabled. If any of the three checks fails, the empty group opens instead.
            if (post !is EventCard || !post.canCurrentUserMessage || !post.event.rsvpEnabled) {
                composer.startReplaceGroup(-381651102)
            } else {
                composer.startReplaceGroup(-351696205)
                val sendMessage = MNString.fromStringRes(R.string.send_message)
                    .withConditionalDownArrow(post.event.isRecurring)
                val messageChanged = composer.changedInstance(post)
                var messageAction = composer.rememberedValue()
                if (messageChanged || messageAction === Composer.Companion.Empty) {
                    messageAction = CardMenuAction(post, 1)
                    composer.updateRememberedValue(messageAction)
                }
                scope.Action(
                    sendMessage,
                    messageAction as () -> Unit,
                    composer,
                    (changed shl 0x6) and 0x380
                )
            }
            composer.endReplaceGroup()

            // Event settings is shown only to users who may edit event settings, a check separate
            // from the general edit right used below.
            if (post !is EventCard || !post.canCurrentUserEditSettings) {
                composer.startReplaceGroup(-381651102)
            } else {
                composer.startReplaceGroup(-350487484)
                val settingsLabel = MNString.fromStringRes(R.string.event_settings)
                    .withConditionalDownArrow(post.event.isRecurring)
                val settingsChanged = composer.changedInstance(post)
                var settingsAction = composer.rememberedValue()
                if (settingsChanged || settingsAction === Composer.Companion.Empty) {
                    settingsAction = CardMenuAction(post, 2)
                    composer.updateRememberedValue(settingsAction)
                }
                scope.Action(
                    settingsLabel,
                    settingsAction as () -> Unit,
                    composer,
                    (changed shl 0x6) and 0x380
                )
            }
            composer.endReplaceGroup()
            if (post.canCurrentUserEdit) {
                composer.startReplaceGroup(-349076054)
                // recurring is true only for event cards whose event recurs. It drives the arrow
                // in the label and is captured by the edit handler, which is why it is also
                // compared by value.
                val recurring = post is EventCard && post.event.isRecurring
                val editLabel = MNString.fromStringRes(R.string.edit).withConditionalDownArrow(recurring)
                val editChanged = composer.changedInstance(post) or composer.changed(recurring) or composer.changedInstance(callback)
                var editAction = composer.rememberedValue()
                if (editChanged || editAction === Composer.Companion.Empty) {
                    editAction = EditPostAction(post, recurring, callback, 3)
                    composer.updateRememberedValue(editAction)
                }
                scope.Action(
                    editLabel,
                    editAction as () -> Unit,
                    composer,
                    (changed shl 0x6) and 0x380
                )
            } else {
                composer.startReplaceGroup(-381651102)
            }
            composer.endReplaceGroup()
            when {
                // Move needs edit rights and is withheld from space pages, event pages and
                // introductions, which are matched by exact postType strings.
                post.canCurrentUserEdit && post.postType != "space_page" &&
                    post.postType != "event_page" && post.postType != "introduction" -> {
                    composer.startReplaceGroup(-347114684)
                    val moveLabel = MNString.fromStringRes(R.string.move)
                    val moveChanged = composer.changedInstance(post)
                    var moveAction = composer.rememberedValue()
                    if (moveChanged || moveAction === Composer.Companion.Empty) {
                        moveAction = CardMenuAction(post, 3)
                        composer.updateRememberedValue(moveAction)
                    }
                    scope.Action(
                        moveLabel,
                        moveAction as () -> Unit,
                        composer,
                        (changed shl 0x6) and 0x380
                    )
                }
                else -> {
                    composer.startReplaceGroup(-381651102)
                }
            }
            composer.endReplaceGroup()
            if (!(post.canCurrentUserShare)) {
                composer.startReplaceGroup(-381651102)
            } else {
                composer.startReplaceGroup(-345722846)
                // Share opens an outer group and then one of two inner groups. Non-event posts and
                // non-recurring events get the plain share action with the callback. Recurring
                // events get a down-arrow label and a handler built from context and post only.
                if (post !is EventCard || !post.isRecurring) {
                    composer.startReplaceGroup(-345113045)
                    val shareLabel = MNString.fromStringRes(R.string.share)
                    val shareChanged = composer.changedInstance(context) or composer.changedInstance(post) or composer.changedInstance(callback)
                    var shareAction = composer.rememberedValue()
                    if (shareChanged || shareAction === Composer.Companion.Empty) {
                        shareAction = ObjectFunctionAdapter(context, post, callback, 0xe)
                        composer.updateRememberedValue(shareAction)
                    }
                    scope.Action(
                        shareLabel,
                        shareAction as () -> Unit,
                        composer,
                        (changed shl 0x6) and 0x380
                    )
                    // The inner group closes here and the outer one closes after the if-else, so
                    // both branches end at the same nesting depth.
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-345675478)
                    val shareLabel = MNString.fromStringRes(R.string.share_down_arrow)
                    var shareAction = composer.rememberedValue()
                    val shareChanged =
                        composer.changedInstance(context) or composer.changedInstance(post)

                    if (shareChanged || shareAction === Composer.Companion.Empty) {
                        shareAction = ShareRecurringAction(context, post, 7)
                        composer.updateRememberedValue(shareAction)
                    }
                    scope.Action(
                        shareLabel,
                        shareAction as () -> Unit,
                        composer,
                        (changed shl 0x6) and 0x380
                    )
                    composer.endReplaceGroup()
                }
            }
            composer.endReplaceGroup()

            when {
                // The closing more row appears for every post outside courses. It is built from
                // post, index and callback like the comment row, but with a different argument
                // order.
                !(post.isCourseItem) -> {
                    composer.startReplaceGroup(-344667265)
                    val moreLabel = MNString.fromStringRes(R.string.more_down_arrow)
                    val moreChanged = composer.changedInstance(post) or composer.changed(index) or composer.changedInstance(callback)
                    var moreAction = composer.rememberedValue()
                    if (moreChanged || moreAction === Composer.Companion.Empty) {
                        moreAction = PostCardAction(post, index, callback)
                        composer.updateRememberedValue(moreAction)
                    }
                    scope.Action(
                        moreLabel,
                        moreAction as () -> Unit,
                        composer,
                        (changed shl 0x6) and 0x380
                    )
                }
                else -> {
                    composer.startReplaceGroup(-381651102)
                }
            }
            composer.endReplaceGroup()
            // The trace section is ended only if tracing was active, matching the guarded start
            // above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When nothing relevant changed, the whole dialog body is skipped and the previous
            // composition output stays in place.
            composer.skipToGroupEnd()
        }
    }
}
