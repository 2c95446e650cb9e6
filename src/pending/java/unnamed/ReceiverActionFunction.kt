/*
 * Wraps a receiver and a kind byte into a no-argument function. When invoked, it casts the
 * receiver to the type its kind requires, calls one action on it and returns that action's result.
 * The kinds cover actions on fragments, view models, dialogs, buttons and views. The receiver must
 * have the type its kind expects, or the cast throws ClassCastException; only kind 10 never
 * touches the receiver.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.getContentCaptureSessionCompat
import androidx.compose.ui.tooling.ComposeViewAdapter
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.cohost.screens.ArtifactFlyoutFragmentModel
import com.syrino.android.features.cohost.screens.CohostConversationDetailFragment
import com.syrino.android.features.cohost.screens.CohostFeedbackViewModel
import com.syrino.android.features.detail.comments.compose.CommentThreadFragmentModel
import com.syrino.android.features.memberclusters.viewmodels.ClusterViewModel
import com.syrino.android.features.memberclusters.viewmodels.CohostSearchViewModel
import com.syrino.android.features.members.compose.screens.ComposeMembersFragment
import com.syrino.android.features.members.compose.viewmodels.ComposeMembersViewModel
import com.syrino.android.features.onboarding.external.models.BaseExternalAlertFragmentModel
import com.syrino.android.ui.dialogs.compose.BaseSmallDialog
import com.syrino.android.ui.screens.announcement.AnnouncementFragment

/**
 * Because receiver is typed Any, the only check on it is the cast in the branch that kind selects.
 */
class ReceiverActionFunction(
    private val receiver: Any,
    val kind: Byte,
) : () -> Any {
    /**
     * Each branch returns whatever its call returns, so a caller gets Any and must know the kind
     * to make use of the result.
     */
    override fun invoke(): Any {
        when (this.kind.toInt()) {
            0 -> {
                return (this.receiver as AboutMeSuggestionFragment).suggestAboutMe()
            }

            1 -> {
                return (this.receiver as View).getContentCaptureSessionCompat()
            }

            2 -> {
                return (this.receiver as AnnouncementFragment).handleReplyClick()
            }

            3 -> {
                return (this.receiver as AnnouncementFragment).handleOpenLinkClick()
            }

            4 -> {
                return (this.receiver as ArtifactFlyoutFragmentModel).retry()
            }

            5 -> {
                return (this.receiver as BaseExternalAlertFragmentModel).signalBackClicked()
            }

            6 -> {
                return (this.receiver as ButtonModel).signalClick()
            }

            7 -> {
                // Kinds 7 and 8 both end in the same dismissOnce call on a BaseSmallDialog.
                return (this.receiver as BaseSmallDialog).dismissOnce()
            }

            8 -> {
                return (this.receiver as BaseSmallDialog).dismissOnce()
            }

            9 -> {
                // Kinds 9 and 11 run the same undoRefinement call.
                return (this.receiver as ClusterViewModel).undoRefinement()
            }

            10 -> {
                // This goes through FragmentNavigator directly, so for this kind the receiver may
                // be any object and is never cast.
                FragmentNavigator.handleBackPressed()
                return Unit
            }

            11 -> {
                return (this.receiver as ClusterViewModel).undoRefinement()
            }

            12 -> {
                // Kinds 12 to 14 drive ClusterViewModel: a full load, loading more members, or
                // dismissing a refine rejection.
                return (this.receiver as ClusterViewModel).load()
            }

            13 -> {
                return (this.receiver as ClusterViewModel).loadMoreMembers()
            }

            14 -> {
                return (this.receiver as ClusterViewModel).dismissRefineRejection()
            }

            15 -> {
                return (this.receiver as CohostConversationDetailFragment).resetComposer()
            }

            16 -> {
                // Kinds 16, 17 and 18 all call resetSideEffect on the same feedback view model.
                return (this.receiver as CohostFeedbackViewModel).resetSideEffect()
            }

            17 -> {
                return (this.receiver as CohostFeedbackViewModel).resetSideEffect()
            }

            18 -> {
                return (this.receiver as CohostFeedbackViewModel).resetSideEffect()
            }

            19 -> {
                return (this.receiver as CommentThreadFragmentModel).retry()
            }

            20 -> {
                return (this.receiver as ComposeMembersFragment).openInvite()
            }

            21 -> {
                // Kinds 21 to 27 each call one ComposeMembersViewModel action, including the
                // screen resumed and paused hooks at 23 and 24.
                return (this.receiver as ComposeMembersViewModel).loadMoreSuggested()
            }

            22 -> {
                return (this.receiver as ComposeMembersViewModel).onOnlineNowClick()
            }

            23 -> {
                return (this.receiver as ComposeMembersViewModel).onScreenResumed()
            }

            24 -> {
                return (this.receiver as ComposeMembersViewModel).onScreenPaused()
            }

            25 -> {
                return (this.receiver as ComposeMembersViewModel).onSearchSubmitted()
            }

            26 -> {
                return (this.receiver as ComposeMembersViewModel).retry()
            }

            27 -> {
                return (this.receiver as ComposeMembersViewModel).loadMore()
            }

            28 -> {
                return (this.receiver as CohostSearchViewModel).send()
            }

            else -> {
                // Every kind not listed above lands here, including 29 to 127 and all negative
                // bytes, and needs a ComposeViewAdapter receiver.
                return (this.receiver as ComposeViewAdapter).requestLayout()
            }
        }
    }
}
