/*
 * Runs one of many unrelated actions as a suspend function, chosen by kind: each branch casts
 * target to the type it needs, does its work and returns either Unit or the result of the call it
 * makes. The input argument is never read, so one instance performs the same action on every call.
 * If kind selects a branch that expects a different type than target has, the cast throws a
 * ClassCastException, and any kind not listed goes to the final branch.
 */
package unnamed

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.TextClassifierHelperMethods
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.SuspendingPagingSourceFactory
import coil.disk.DiskLruCache
import coil.request.ViewTargetRequestManager
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.badges.screens.BadgeListFragment
import com.syrino.android.features.chat.screens.ConversationSettingsFragment
import com.syrino.android.features.course.screens.TableOfContentsComposeFragment
import com.syrino.android.features.emailverification.models.EmailVerificationModel
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.leaderboard.utils.extractDominantColor
import com.syrino.android.features.live.logging.session.LivestreamSessionLogger
import com.syrino.android.features.members.compose.components.QuickReturnHeaderState
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.recycler.ComponentAdapter
import okio.blackholeSink
import okio.buffer
import java.io.IOException

/**
 * target is the receiver for the chosen branch and kind selects the branch; both are fixed at
 * construction.
 */
class DispatchingSuspendLambda(
    val target: Any?,
    val kind: Byte,
) : suspend (Any?) -> Any? {
    /**
     * kind.toInt() keeps the byte's sign, so values from -128 to -1 and from 0x18 upward all reach
     * the else branch.
     */
    override suspend fun invoke(input: Any?): Any? = when (kind.toInt()) {
        0x00 -> {
            val dialog = target as BadgeDetailPopup
            // Nothing is loaded when segmentId is null.
            dialog.segmentId?.let { dialog.viewModel.loadBadge(it) }
            Unit
        }
        0x01 -> {
            val fragment = target as BadgeListFragment
            // Bundle.getLong yields 0 for a missing key, so userId and customFieldId are null only
            // when arguments is null; a bundle without these keys still loads with id 0.
            val userId = fragment.arguments?.getLong("user_id")
            val customFieldId = fragment.arguments?.getLong("custom_field_id")
            if (userId != null && customFieldId != null) {
                fragment._viewModel.loadBadgeList(userId, customFieldId)
            }
            Unit
        }
        0x02 -> (target as TooltipState).dismiss()
        0x03 -> (target as BasicTooltipState).dismiss()
        // Calls the lambda the state currently holds and returns its result.
        0x04 -> (target as State<() -> Unit>).value()
        0x05 -> {
            (target as MutableState<Modal>).value = Modal.Chooser
            Unit
        }
        0x06 -> {
            val adapter = target as ComponentAdapter
            // Stop any in-flight scroll before resetting the dataset.
            adapter.recyclerView?.stopScroll()
            // The data list is emptied in place and then the whole adapter is told to rebind, so
            // the list ends up with no rows.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            Unit
        }
        0x07 -> {
            (target as QuickReturnHeaderState).show()
            Unit
        }
        0x08 -> {
            val fragment = target as ConversationSettingsFragment
            fragment.viewModel.fetchMembers(fragment)
            Unit
        }
        0x09 -> {
            val cache = target as DiskLruCache
            // The whole step holds the cache's monitor, and it does nothing when n is false or o
            // is true.
            synchronized(cache) {
                if (!cache.n || cache.o) {
                    return@synchronized
                }
                // Each call sits in its own try, so a failure in g only sets p and the journal
                // check still runs.
                try {
                    cache.g()
                } catch (_: IOException) {
                    cache.p = true
                }
                try {
                    if (cache.journalRewriteRequired()) {
                        cache.i()
                    }
                } catch (_: IOException) {
                    // If the check or i throws, q is set and l becomes a buffered blackhole sink,
                    // so anything later written to l is discarded.
                    cache.q = true
                    cache.l = blackholeSink().buffer()
                }
            }
            Unit
        }
        // Returns the value extractDominantColor computes from the bitmap.
        0x0a -> extractDominantColor(
            target as android.graphics.Bitmap,
        )
        0x0b -> {
            (target as EmailVerificationModel).onSuccessScreenComplete()
            Unit
        }
        0x0c -> {
            (target as FlexSpaceFragment).onIndicatorsUpdated()
            Unit
        }
        0x0d -> {
            val modifierNode = target as DelegatableNodeHolder
            (modifierNode.inputMethodManager.value as ComposeInputMethodManager).acceptStylusHandwritingDelegation()
            Unit
        }
        0x0e -> {
            (target as com.syrino.android.features.live.components.LiveBroadcastLoadingComponent)
                .renderAndPopulate()
            Unit
        }
        // The list cast is unchecked, so elements are not verified here; the branch returns the
        // encoded result.
        0x0f -> LivestreamSessionLogger.encodeEntries(target as List<Nothing>)
        0x10 -> {
            val tracker = target as MediaPipTracker
            // A null duration skips both the write-back and the report; otherwise the float value
            // is stored and reported with a null third argument.
            tracker.duration?.toFloat()?.let {
                tracker.duration = it
                com.syrino.android.features.media.pip.MediaPipChromeRegistry.report(
                    tracker,
                    tracker.id,
                    null,
                    it,
                )
            }
            Unit
        }
        0x11 -> {
            val drawer = target as com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
            drawer.populate(
                drawer.flexSpaceRepository.flexSpaceCollections,
                drawer.indicatorsRepository.allIndicators.associateBy {
                    it.spaceId
                },
            )
            Unit
        }
        0x12 -> {
            val selectionBehaviors = target as PlatformSelectionBehaviorsImpl
            // A new classification session built from b and c is stored in f and also returned.
            selectionBehaviors.f = TextClassifierHelperMethods
                .createTextClassificationSession(
                    selectionBehaviors.b,
                    selectionBehaviors.c,
                )
            selectionBehaviors.f
        }
        0x13 -> {
            (target as MutableTransitionState<Boolean>).targetState = true
            Unit
        }
        0x14 -> {
            val fragment = target as QuizFragment
            // With no viewPagerLayout in the binding, the branch returns Unit without touching the
            // pager.
            val viewPager = fragment.binding.viewPagerLayout ?: return Unit
            // The pager only jumps when it disagrees with the view model, and false makes that
            // jump without smooth scrolling.
            if (viewPager.currentItem != fragment.viewModel.currentItem) {
                viewPager.setCurrentItem(
                    fragment.viewModel.currentItem,
                    false,
                )
            }
            Unit
        }
        // Returns whatever b returns.
        0x15 -> (target as SuspendingPagingSourceFactory<*, *>)
            .b()
        0x16 -> {
            val fragment = target as TableOfContentsComposeFragment
            // showsRedesign picks which of the two view models resets the progress.
            if (fragment.showsRedesign) {
                fragment.tocViewModel.handleTocProgressReset()
            } else {
                fragment.viewModel.handleTocProgressReset()
            }
            Unit
        }
        0x17 -> {
            // The flag is read before the cast; true collapses the title and false expands it, and
            // both paths mark the model dirty.
            val hasAnyActivity = IndicatorsRepository.hasAnyActivity
            val component = target as TitleComponent
            if (hasAnyActivity) {
                component.setCollapsed(true)
                (component.model as TitleModel).markDirty()
            } else {
                component.setCollapsed(false)
                (component.model as TitleModel).markDirty()
            }
            Unit
        }
        else -> (target as ViewTargetRequestManager)
            .setRequest(null)
    }
}
