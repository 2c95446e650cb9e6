/*
 * Packs many unrelated one-argument callbacks into a single Function1. Each instance captures a
 * target object and a kind byte, and invoke casts both the target and its argument to the types
 * that kind expects before running that branch. The branches cover Compose drawing and lazy-layout
 * scrolling, ConstraintSet setup, media and video listeners, update and review prompts, navigation
 * error forwarding and Intercom screens. Nothing is kept between calls except what a branch writes
 * into its own target. If kind does not match the runtime types, the cast throws
 * ClassCastException.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.internal.throwIllegalStateException
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResult
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.FilledTextFieldTokens
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.common.util.concurrent.ListenableFuture
import com.syrino.android.R
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.navigation.commands.NavigateToTableOfContents
import com.syrino.android.app.network.CommandError
import com.syrino.android.extensions.matchHeight
import com.syrino.android.features.media.arbitration.MediaHolder
import com.syrino.android.features.media.attachments.image.ImageAttachmentComponent
import com.syrino.android.features.media.pip.MediaPipChromeRegistry
import com.syrino.android.features.members.compose.screens.MembersScreenRouting
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.onboarding.internal.models.InternalRequestAccess
import com.syrino.android.features.reviews.AppReviewHelper
import com.syrino.android.ui.components.LinkComponent
import com.syrino.android.ui.components.LinkModel
import com.syrino.android.ui.components.contentEndViewId
import com.syrino.android.ui.components.contentStartViewId
import com.syrino.android.ui.components.subtitleViewId
import com.syrino.android.ui.components.titleViewId
import com.syrino.android.ui.fragments.MBFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import io.intercom.android.sdk.helpcenter.articles.IntercomArticleActivity
import io.intercom.android.sdk.survey.SurveyState
import io.intercom.android.sdk.survey.ui.components.b
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.text.MatchGroupCollection

/** Runs one of several small callbacks, selected by [kind], against the captured [target]. */
class SwitchLambda(
    val target: Any?,
    val kind: Byte,
) : Function1<Any?, Any?> {
    /**
     * The when dispatches on kind as an Int. Values 0 through 28 select explicit branches, and
     * every other value, including negative bytes, reaches the final else. Each branch's last
     * expression is the return value, so branches that end in Unit return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind.toInt()) {
        0 -> run {
            // Draws the captured graphics layer into the current content draw scope.
            val layer = target as GraphicsLayer
            val scope = p1 as ContentDrawScope
            scope.drawLayer(layer)
        }

        1 -> run {
            val component = target as ImageAttachmentComponent
            val set = p1 as ConstraintSet
            // The component's dimensionRatio is converted with toString because ConstraintSet
            // takes the ratio as a string keyed by the thumbnail view's id.
            set.setDimensionRatio(component.binding.thumbnailView.id, component.dimensionRatio.toString())
        }

        2 -> run {
            val state = target as ImageViewerState
            val pageIndex = p1 as Int
            // Produces a key for each page: the image's imageId when pageIndex is in range and
            // that id is non-null, otherwise the index itself. For example, index 5 with three
            // images yields 5.
            state.images.getOrNull(pageIndex)?.imageId ?: pageIndex
        }

        // Clips the bottom indicator line to the text field's container shape.
        3 -> run {
            val element = target as IndicatorLineNode
            val scope = p1 as CacheDrawScope
            // The value of A is read as Dp and converted to pixels with the draw scope's density;
            // it becomes the height of the strip built below.
            val diameter = with(scope) { (element.A.value as Dp).toPx() }
            val nodeOutline = Path()
            // z is used when it is non-null; otherwise the shape is resolved from the LocalShapes
            // composition local through the filled text field container-shape token.
            val outline: Shape = element.z
                ?: element.currentValueOf(LocalShapes).fromToken(FilledTextFieldTokens.ContainerShape)
            nodeOutline.addOutline(outline.createOutline(scope.size, scope.layoutDirection, scope))
            val outerOutline = Path()
            // The strip spans the full width and the bottom diameter pixels of height. For a 100
            // by 56 px field with diameter 2, it covers y from 54 to 56.
            outerOutline.addRect(
                Rect(
                    left = 0f,
                    top = scope.size.height - diameter,
                    right = scope.size.width,
                    bottom = scope.size.height,
                ),
            )
            // The intersection keeps only the part of the strip that lies inside the container
            // outline, so a rounded shape also trims the ends of the line.
            val combinedOutline = outerOutline.and(nodeOutline)
            // Passes the clipped path and the node to an ActivityLifecycleDisposable built with
            // kind 16, which serves as the draw-with-content block.
            scope.onDrawWithContent(ActivityLifecycleDisposable(combinedOutline, element, kind = 16))
        }

        4 -> run {
            val activity = target as IntercomArticleActivity
            val e = p1 as Int
            // Forwards the integer argument to the activity's static f and returns its result.
            IntercomArticleActivity.f(activity, e)
        }

        5 -> run {
            val owner = target as InternalRequestAccess
            // Works as a map-entry predicate that is true only for entries whose key is absent
            // from existingValues. Filtering with it therefore keeps new keys only.
            val (key, _) = p1 as Map.Entry<Any?, Any?>
            owner.existingValues.containsKey(key).not()
        }

        6 -> run {
            val layoutProvider = target as LazyGridSpanLayoutProvider
            val itemIndex = p1 as Int
            // Maps an item index to the line index reported by the span layout provider.
            layoutProvider.getLineIndexOfItem(itemIndex)
        }

        7 -> run {
            val state = target as LazyGridState
            // The delta is negated on the way in and the result negated on the way out. A distance
            // of 30 is passed as -30, and if onScroll returns -30 the callback returns 30.
            val distance = p1 as Float
            -state.onScroll(-distance)
        }

        8 -> run {
            val prefetchStrategy = target as LazyGridPrefetchStrategy
            val state = p1 as List<*>
            // Rebuilds a grid state from a saved two-element list, with element 0 as the first
            // argument and element 1 as the scroll offset. Both are read as Number, and a shorter
            // list throws IndexOutOfBoundsException.
            val e = (state[0] as Number).toInt()
            val scrollOffset = (state[1] as Number).toInt()
            LazyGridState(e, scrollOffset, prefetchStrategy)
        }

        9 -> run {
            val holder = target as LazyItemContentHolder
            val element = p1 as DisposableEffectScope
            // Registers a dispose action that sets holder.content to null when the effect leaves
            // composition.
            element.onDispose { holder.content = null }
        }

        10 -> run {
            val content = target as androidx.compose.foundation.lazy.layout.d
            val element = p1 as DisposableEffectScope
            // On dispose, calls a() on the captured object.
            element.onDispose { content.a() }
        }

        11 -> run {
            val measuredItemProvider = target as LazyListMeasuredItemProvider
            val index = p1 as Int
            // Measures the item at index on demand and returns the measured item.
            measuredItemProvider.getAndMeasure(index)
        }

        12 -> run {
            val state = target as LazyListState
            // Applies the same double negation as kind 7, this time to the list state.
            val yDeltaCurrent = p1 as Float
            -state.onScroll(-yDeltaCurrent)
        }

        13 -> run {
            val prefetchStrategy = target as LazyListPrefetchStrategy
            val state = p1 as List<*>
            val e = (state[0] as Number).toInt()
            val scrollOffset = (state[1] as Number).toInt()
            // Performs the same list-based restore as kind 8, building a LazyListState instead.
            LazyListState(e, scrollOffset, prefetchStrategy)
        }

        14 -> run {
            // When the registry is null, every value is reported as saveable.
            val registry = target as SaveableStateRegistry?
            registry?.canBeSaved(p1) ?: true
        }

        // Casts the argument to Int and returns the captured span, whatever the index.
        15 -> run {
            (target as StaggeredGridItemSpan).also { p1 as Int }
        }

        // Drag scrolling: consumes as much of the delta as the staggered grid can scroll.
        16 -> run {
            val state = target as LazyStaggeredGridState
            // available holds the negated argument, and the branch returns -consumed, so a delta
            // consumed in full comes back with the caller's sign.
            var available = -(p1 as Float)
            val result = state.d
            var consumed = 0f
            // Work happens only if the grid can move in the delta's direction: a negative delta
            // needs canScrollForward and a positive one needs canScrollBackward, while zero always
            // passes. Otherwise consumed stays 0.
            if ((!(available < 0f) || state.canScrollForward) && (!(available > 0f) || state.canScrollBackward)) {
                // Each call must start with the magnitude of p at or below 0.5; anything larger
                // throws IllegalStateException.
                val isTrue = abs(state.p) <= 0.5f
                if (!isTrue) {
                    throwIllegalStateException("entered drag with non-zero pending scroll")
                }
                state.p += available
                // A total of half a pixel or less only accumulates in p. For example, 0.3 stays in
                // p and is handled by a later call once the sum exceeds 0.5.
                if (abs(state.p) > 0.5f) {
                    val pendingScrollDelta = state.p
                    // The rounded value is the whole-pixel shift applied below; for instance, a p
                    // of 2.6 becomes 3.
                    val deltaToConsume = pendingScrollDelta.roundToInt()
                    // First tries to shift the current result by that amount through
                    // copyWithScrollDeltaWithoutRemeasure; a null result sends control to the
                    // forceRemeasure path.
                    var measureResult: LazyStaggeredGridMeasureResult? =
                        result.value.copyWithScrollDeltaWithoutRemeasure(
                            deltaToConsume,
                            !state.a,
                        )
                    if (measureResult != null) {
                        val approachResult = state.b
                        if (approachResult != null) {
                            // When b is set, it must accept the same shift. If it cannot, the main
                            // result is dropped as well, so the two never diverge.
                            val updatedApproachResult = approachResult.copyWithScrollDeltaWithoutRemeasure(
                                deltaToConsume,
                                true,
                            )
                            if (updatedApproachResult != null) {
                                state.b = updatedApproachResult
                            } else {
                                measureResult = null
                            }
                        }
                    }
                    if (measureResult != null) {
                        // Applies the shifted result, invalidates w's scope, and then passes a()
                        // the difference between the earlier p and the current p.
                        state.applyMeasureResult(measureResult, state.a, true)
                        state.w.invalidateScope()
                        state.a(pendingScrollDelta - state.p, measureResult)
                    } else {
                        // In the fallback, i is asked to remeasure when it is non-null, and a()
                        // receives the same difference together with the unchanged result value.
                        state.i?.forceRemeasure()
                        state.a(pendingScrollDelta - state.p, result.value)
                    }
                }
                // Any p whose magnitude is still above 0.5 is subtracted from available and reset.
                // For example, available 10 with 3 left in p gives consumed 7.
                if (!(abs(state.p) <= 0.5f)) {
                    available -= state.p
                    state.p = 0f
                }
                consumed = available
            }
            -consumed
        }

        17 -> run {
            val listener = target as YouTubePlayerListener
            val player = p1 as YouTubePlayer
            // Adds the captured listener to the player and returns Unit whatever addListener
            // returns.
            player.addListener(listener)
            Unit
        }

        // Anchors: 1 = left, 2 = right, 3 = top, 4 = bottom.
        18 -> run {
            val component = target as LinkComponent
            val set = p1 as ConstraintSet
            // The title is first pinned between the left of contentStartViewId and the right of
            // contentEndViewId; the subtitle rules below apply only when the model has a subtitle.
            set.matchHeight(titleViewId, 0)
            set.connect(titleViewId, 1, contentStartViewId, 1)
            set.connect(titleViewId, 2, contentEndViewId, 2)
            if (component.model.hasSubtitle()) {
                when (component.model.subtitleAlignment) {
                    LinkModel.SubtitleAlignment.RIGHT -> {
                        // For RIGHT, the title loses its right anchor. The subtitle's left is
                        // placed pixel_4dp after the title's right, and its top pixel_2dp below
                        // the top of id 0, which is ConstraintSet.PARENT_ID.
                        set.clear(titleViewId, 2)
                        set.connect(subtitleViewId, 1, titleViewId, 2, component.resolveDimen(R.dimen.pixel_4dp))
                        set.connect(subtitleViewId, 3, 0, 3, component.resolveDimen(R.dimen.pixel_2dp))
                    }

                    LinkModel.SubtitleAlignment.BOTTOM -> {
                        // For BOTTOM, the title keeps its right anchor but loses its bottom
                        // anchor, and the subtitle starts at the title's left edge directly
                        // beneath it.
                        set.connect(titleViewId, 2, contentEndViewId, 2)
                        set.clear(titleViewId, 4)
                        set.connect(subtitleViewId, 1, titleViewId, 1)
                        set.connect(subtitleViewId, 3, titleViewId, 4)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            Unit
        }

        19 -> run {
            // The Throwable argument is not used; cancel(false) does not interrupt a task that is
            // already running.
            val listenableFuture = target as ListenableFuture<*>
            val e = p1 as Throwable?
            listenableFuture.cancel(false)
            Unit
        }

        20 -> run {
            val loadingState = target as SurveyState.Loading
            val context = p1 as Context
            // Returns whatever b produces for the loading state and the context.
            b(loadingState, context)
        }

        21 -> run {
            val appUpdateManager = target as AppUpdateManager
            val result = p1 as AppUpdateInfo
            // completeUpdate runs only when installStatus is 11; any other status leaves the
            // manager untouched.
            if (result.installStatus() == 11) {
                appUpdateManager.completeUpdate()
            }
            Unit
        }

        22 -> run {
            val fragment = target as MainContainerFragment
            val inStableMode = p1 as Boolean
            // The review helper is called only when the argument is false and the fragment has an
            // activity. Whether a prompt appears is then decided by
            // showPromptForReviewIfNecessary.
            if (!inStableMode) {
                fragment.activity?.let { AppReviewHelper.showPromptForReviewIfNecessary(it) }
            }
            Unit
        }

        23 -> run {
            val listType = target as SpaceMembersFragment.MemberListType?
            val fragment = p1 as MBFragment
            // A null list type skips the tab switch entirely.
            if (listType != null) {
                MembersScreenRouting.switchToTab(fragment, listType)
            }
            Unit
        }

        24 -> run {
            val navigation = target as NavigateToSpace
            val error = p1 as CommandError
            // Forwards the command error to the command's onError consumer; kind 25 does the same
            // for the table of contents command.
            navigation.onError.accept(error)
        }

        25 -> run {
            val navigation = target as NavigateToTableOfContents
            val error = p1 as CommandError
            navigation.onError.accept(error)
        }

        26 -> run {
            val contentDraw = target as ContentDrawScope
            // The DrawScope argument is not used; the captured scope draws its own content.
            val element = p1 as DrawScope?
            contentDraw.drawContent()
        }

        27 -> run {
            val collection = target as MatchGroupCollection
            val group = p1 as Int
            // Returns the match group at that index, which can be null for a group that took no
            // part in the match.
            collection.get(group)
        }

        28 -> run {
            val holder = target as MediaHolder
            val it = p1 as MediaHolderRef
            // This is an identity check rather than equals: it is true only when the ref's media
            // holds this exact holder instance.
            it.media.holder === holder
        }

        else -> run {
            val tracker = target as MediaPipTracker
            val coords = p1 as LayoutCoordinates
            val rect = coords.boundsInWindow()
            // A width or height of zero or less counts as off-screen, so top is cleared and the
            // registry forgets the tracker.
            val isEmpty = rect.width <= 0f || rect.height <= 0f
            if (isEmpty) {
                tracker.top = null
                MediaPipChromeRegistry.forget(tracker)
            } else {
                val top = rect.top
                tracker.top = top
                // For example, window bounds running from y 120 to 300 store 120 as top and report
                // it along with the tracker's anchor.
                MediaPipChromeRegistry.report(tracker, tracker.anchor, null, top)
            }
            Unit
        }
    }
}
