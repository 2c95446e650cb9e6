/*
 * Turns a receiver and a kind number into a no-argument function that calls one fixed method on
 * that receiver and returns whatever that method returns. Kind picks both the type the receiver is
 * cast to and the method, so each adapter works only when it is built with a receiver of the type
 * its kind expects; a mismatch throws ClassCastException on invoke. Values 0 to 28 each have their
 * own branch, and every other byte, negative ones included, calls onInviteClick on a
 * GlobalFeedViewModel.
 */
package unnamed

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.focus.FocusInvalidationManager
import com.syrino.android.app.graphql.MightyGraphQLClientFactory
import com.syrino.android.features.chat.screens.CustomizeConversationFragment
import com.syrino.android.features.course.models.CourseContentViewModel
import com.syrino.android.features.course.screens.CourseContentComposeFragment
import com.syrino.android.features.customfields.viewmodels.CustomFieldsDrilldownFragmentModel
import com.syrino.android.features.emailverification.models.EmailVerificationViewModel
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedViewModel
import com.syrino.android.features.feed.compose.screens.globalfeed.GlobalFeedFragment
import com.syrino.android.features.feed.compose.screens.globalfeed.GlobalFeedViewModel
import com.syrino.android.features.flexspaces.fragments.FeaturePageEmptyStateFragment
import com.syrino.android.features.flexspaces.fragments.FeaturesEmptyStateFragment
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.payments.screens.ExpiredSubscriptionPopup
import com.syrino.android.ui.compose.components.audio.AudioControlsVisibilityState

public class FunctionReferenceAdapter(
    private val receiver: Any,
    public val kind: Byte,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 to 5 all act on a ContextualFeedViewModel, covering refresh, paging, retry and
        // its click handlers.
        0.toByte() -> (receiver as ContextualFeedViewModel).refresh()
        1.toByte() -> (receiver as ContextualFeedViewModel).loadMore()
        2.toByte() -> (receiver as ContextualFeedViewModel).retryLoad()
        3.toByte() -> (receiver as ContextualFeedViewModel).onFilterDropdownClicked()
        4.toByte() -> (receiver as ContextualFeedViewModel).onNewActivityClicked()
        5.toByte() -> (receiver as ContextualFeedViewModel).onEmptyStateCreatePostClick()
        // Kinds 6 to 8 act on the course content screen: the fragment for closing, and the view
        // model for the hero and content actions.
        6.toByte() -> (receiver as CourseContentComposeFragment).close()
        7.toByte() -> (receiver as CourseContentViewModel).onHeroClick()
        8.toByte() -> (receiver as CourseContentViewModel).onContentAction()
        9.toByte() -> (receiver as CustomFieldsDrilldownFragmentModel).onSegmentSelected()
        10.toByte() -> (receiver as CustomizeConversationFragment).handleSave()
        // This branch returns the provider's data as the result, as kind 18 does with whatever the
        // factory creates.
        11.toByte() -> (receiver as TextContextMenuDataProvider).data()
        12.toByte() -> (receiver as EmailVerificationViewModel).handleResendClick()
        13.toByte() -> (receiver as ExpiredSubscriptionPopup).choosePlan()
        14.toByte() -> (receiver as ExpiredSubscriptionPopup).backToNetwork()
        15.toByte() -> (receiver as FeaturePageEmptyStateFragment).openSpacePageEditor()
        16.toByte() -> (receiver as FeaturePageEmptyStateFragment).openEventPageEditor()
        17.toByte() -> (receiver as FeaturesEmptyStateFragment).openSpaceAdmin()
        18.toByte() -> (receiver as MightyGraphQLClientFactory).create()
        19.toByte() -> (receiver as FlexSpaceFragment).hideFabMenu()
        20.toByte() -> (receiver as AudioControlsVisibilityState).dismiss()
        // Kinds 21 and 22 call into Compose focus handling rather than app screens.
        21.toByte() -> (receiver as FocusInvalidationManager).invalidateNodes()
        22.toByte() -> (receiver as FocusableNode).requestFocus()
        23.toByte() -> (receiver as GlobalFeedFragment).runAppRefresh()
        // Kinds 24 to 28, like the else branch, all cast to GlobalFeedViewModel.
        24.toByte() -> (receiver as GlobalFeedViewModel).loadMore()
        25.toByte() -> (receiver as GlobalFeedViewModel).retryLoad()
        26.toByte() -> (receiver as GlobalFeedViewModel).onCreatePostClick()
        27.toByte() -> (receiver as GlobalFeedViewModel).onEmptyStateCreatePostClick()
        28.toByte() -> (receiver as GlobalFeedViewModel).onFilterClick()
        else -> (receiver as GlobalFeedViewModel).onInviteClick()
    }
}
