/*
 * Holds two captured values and a selector byte, and when invoked runs one of 29 numbered actions
 * (0 to 28) or a fallback for any other selector, casting both values to the types that action
 * expects. Most actions return Unit. Cases 2 and 3 return the fragment they show, 20 returns a new
 * DrawerState, 21 returns a clamped fraction, and 5, 9 and 19 return whatever their call yields.
 * The secondary constructor ignores its Long and fixes the selector at 22. Values are only cast at
 * invoke time, so a wrong pairing of selector and values throws ClassCastException then, not at
 * construction.
 */
package unnamed

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.node.requireDensity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.features.api.Discovery
import com.syrino.android.app.models.spaces.features.api.Event
import com.syrino.android.app.models.spaces.features.api.Feed
import com.syrino.android.app.models.spaces.features.api.MemberList
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.commands.NavigateToCreateFlexSpace
import com.syrino.android.app.navigation.commands.NavigateToDiscovery
import com.syrino.android.app.navigation.commands.NavigateToEvents
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.app.navigation.commands.NavigateToMembersDirectory
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.json.space.CustomLinkData
import com.syrino.android.data.models.Tag
import com.syrino.android.features.audio.AudioAttachment
import com.syrino.android.features.audio.AudioPlaybackManager
import com.syrino.android.features.chat.screens.MemberPickerFragment
import com.syrino.android.features.chat.screens.NameConversationFragment
import com.syrino.android.features.chat.viewmodels.NameConversationCreationAction
import com.syrino.android.features.drawer.fragments.FlexSpaceDrawerFragment
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.drawer.pages.SideEffect
import com.syrino.android.features.events.screens.EventsFragment
import com.syrino.android.features.flexspaces.api.FlexSpaceCollection
import com.syrino.android.features.live.components.LiveBroadcastLoadingModel
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.marketingbanner.data.MarketingBannerItem
import com.syrino.android.features.media.arbitration.MediaHolder
import com.syrino.android.features.media.arbitration.MediaKind
import com.syrino.android.features.memberclusters.models.CohostSearchActions
import com.syrino.android.features.memberclusters.models.CohostSuggestion
import com.syrino.android.features.members.compose.models.MembersRosterFilter
import com.syrino.android.features.members.compose.screens.MembersScreenRouting
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsHooks
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.fragments.MBFragment

import io.intercom.android.sdk.ui.component.MediaPickerButtonKt

import java.time.LocalDate

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * A shared no-argument callback; [caseId] selects which action runs with the two captured values.
 */
public class SwitchFunction0(
    public val first: Any?,
    public val second: Any?,
    public val caseId: Byte,
) : Function0<Any?> {
    // The long argument is not used; this constructor always selects the create-flex-space action.
    public constructor(
        viewModel: NavigationDrawerViewModel,
        collection: FlexSpaceCollection,
        unusedMarker: Long,
    ) : this(viewModel as Any?, collection as Any?, 22)

    public override fun invoke(): Any? {
        // The Byte is widened to Int, so negative selectors and any value above 28 all fall
        // through to the else branch.
        return when (caseId.toInt()) {
            0 -> {
                val loadingModel = first as LiveBroadcastLoadingModel
                val fragment = second as LiveBroadcastFragment
                // Steps run in order: hide loading, reset live state, update the local speaker
                // (the ?. skips this when speakerAdapter is null), refresh the speakers, then mark
                // the fragment live and show the success toast.
                loadingModel.gone()
                fragment.resetLiveState()
                fragment.speakerAdapter?.updateLocalSpeaker()
                fragment.refreshSpeakers()
                fragment.isLive = true
                ToastUtil.Companion.showSuccess(R.string.you_live)
                Unit
            }

            1 -> {
                val container = first as MainContainerFragment
                val callback = second as () -> Unit
                // The callback runs only after showFragment returns.
                container.showFragment(FlexSpaceDrawerFragment(), false, true)
                callback.invoke()
                Unit
            }

            2 -> {
                val eventId = first as String
                val container = second as MainContainerFragment
                // The fragment is built for the current network and the captured event id, and it
                // is returned so the caller can keep a reference to the shown fragment.
                val fragment: EventsFragment = EventsFragment.Companion.create(Network.current(), eventId)
                container.showFragment(fragment)
                fragment
            }

            3 -> {
                val listType = first as SpaceMembersFragment.MemberListType
                val container = second as MainContainerFragment
                // The list type chooses which members screen the routing helper builds; the
                // fragment is returned like in case 2.
                val fragment: MBFragment = MembersScreenRouting.createForSpace(Network.current(), listType)
                container.showFragment(fragment)
                fragment
            }

            4 -> {
                // Cases 4, 13, 14, 15 and 16 only pass the second value to the lambda held in the
                // first.
                val onMarketingItemClick = first as (MarketingBannerItem) -> Unit
                val item = second as MarketingBannerItem
                onMarketingItemClick.invoke(item)
                Unit
            }

            5 -> {
                val spacing = first as MarqueeSpacing
                val node = second as MarqueeNode
                with(spacing) {
                    // Both widths are read from their int states at call time, and the spacing is
                    // computed in the node's density scope, so its result tracks the current
                    // widths.
                    node.requireDensity().calculateSpacing(
                        node.contentWidthState.intValue,
                        node.containerWidthState.intValue,
                    )
                }
            }

            6 -> {
                val playbackManager = first as AudioPlaybackManager
                val item = second as AudioAttachment
                // The attachment is handed back to the playback manager for another download
                // attempt.
                playbackManager.retryDownload(item)
                Unit
            }

            7 -> {
                val holder = first as MediaHolder
                val kind = second as MediaKind
                // The holder is told which media kind stopped it.
                holder.onStoppedBy(kind)
                Unit
            }

            8 -> {
                val holder = first as MediaHolder
                val newMedia = second as MediaHolder
                // Unlike case 7, the holder gets the kind of another holder, the one that paused
                // it.
                holder.onPausedBy(newMedia.kind)
                Unit
            }

            9 -> {
                val onClick = first as () -> Unit
                val launcher = second as ManagedActivityResultLauncher<*, *>
                // Whatever this call returns is passed back unchanged.
                MediaPickerButtonKt.c(onClick, launcher)
            }

            10 -> {
                // Both values may be null. A null consumer makes this a no-op, while a null member
                // is still passed to a present consumer.
                val dismissCallback = first as MNConsumer<MemberData?>?
                val it = second as MemberData?
                if (dismissCallback != null) dismissCallback.accept(it)
                Unit
            }

            11 -> {
                val fragment = first as MemberPickerFragment
                val conversation = second as ConversationData
                // Only the id is captured by the coroutine. invoke returns at once, and the naming
                // step runs later on the fragment's lifecycle scope, which cancels it when that
                // lifecycle is destroyed.
                val conversationId = conversation.id
                fragment.lifecycleScope.launch {
                    fragment.nameConversation(conversationId)
                }
                Unit
            }

            12 -> {
                val fragment = first as MemberPickerFragment
                val members = second as List<MemberData>
                // Exactly one member starts a conversation directly. Any other size, such as 3
                // members or an empty list, opens the naming dialog instead.
                if (members.size == 1) {
                    fragment.startConversation(members)
                } else {
                    NameConversationFragment.Companion.create(members, false, true, true).show()
                }
                Unit
            }

            13 -> {
                val onSuccess = first as (MembersRosterFilter) -> Unit
                val filter = second as MembersRosterFilter
                onSuccess.invoke(filter)
                Unit
            }

            14 -> {
                val suggestionsCallbacks = first as CohostSearchActions
                val it = second as CohostSuggestion
                suggestionsCallbacks.onSelectSuggestion.invoke(it)
                Unit
            }

            15 -> {
                val setSelectedDate = first as (LocalDate) -> Unit
                val it = second as LocalDate
                setSelectedDate.invoke(it)
                Unit
            }

            16 -> {
                val onTagClick = first as (Tag) -> Unit
                val it = second as Tag
                onTagClick.invoke(it)
                Unit
            }

            17 -> {
                val fragment = first as NameConversationFragment
                val action = second as NameConversationCreationAction
                // Precondition: the action must be a ShowDuplicate, or this cast throws. The id is
                // taken before launching, so the coroutine holds only the id.
                val duplicateId = (action as NameConversationCreationAction.ShowDuplicate).conversationId
                fragment.lifecycleScope.launch {
                    fragment.onDuplicateAccepted(duplicateId)
                }
                Unit
            }

            18 -> {
                val fragment = first as NameConversationFragment
                val subject = second as String
                // The view model's createAfterDuplicate result is computed first and passed along
                // with the subject.
                fragment.showDuplicate(subject, fragment.viewModel.createAfterDuplicate())
                Unit
            }

            19 -> {
                val navigatorState = first as NavController.NavControllerNavigatorState
                val entry = second as NavBackStackEntry
                // The result is returned as is.
                NavController.NavControllerNavigatorState.a(navigatorState, entry)
            }

            20 -> {
                val initialValue = first as DrawerValue
                val confirmStateChange = second as (DrawerValue) -> Boolean
                // A new DrawerState is made on each call and returned, not kept, so callers must
                // store it themselves.
                DrawerState(initialValue, confirmStateChange)
            }

            21 -> {
                val drawerState = first as DrawerState
                val minPxState = second as MutableFloatState
                // The fraction is the offset's position from minPx toward 0, clamped to 0..1. With
                // minPx = -300, offset -300 gives 0, offset -150 gives 150/300 = 0.5, and offset 0
                // gives 1.
                val minPx: Float = minPxState.floatValue
                ((drawerState.requireOffset() - minPx) / (0.0f - minPx)).coerceIn(0.0f, 1.0f)
            }

            22 -> {
                val viewModel = first as NavigationDrawerViewModel
                val collection = second as FlexSpaceCollection
                // Each drawer navigation in cases 22 to 28 passes a DrawerActionCallback built
                // from the same view model with its own selector value.
                viewModel.navigate(NavigateToCreateFlexSpace(collection, DrawerActionCallback(viewModel, 28)))
                Unit
            }

            23 -> {
                val viewModel = first as NavigationDrawerViewModel
                val customLink = second as CustomLinkData
                // The custom link's url is written straight into the side effect state, replacing
                // any side effect already there.
                viewModel.sideEffects.value =
                    SideEffect.ShowCustomLink(customLink.url, DrawerActionCallback(viewModel, 24))
                Unit
            }

            24 -> {
                val viewModel = first as NavigationDrawerViewModel
                val integration = second as Discovery
                // The command targets the feature's parent id, not the feature itself.
                viewModel.navigate(NavigateToDiscovery(integration.parentId, DrawerActionCallback(viewModel, 23)))
                Unit
            }

            25 -> {
                val sideEffect = first as SideEffect?
                val viewModel = second as NavigationDrawerViewModel
                // A non-null side effect replaces the current one through update, ignoring the old
                // value. A null one clears the side effect through the view model instead.
                if (sideEffect != null) viewModel.sideEffects.update { sideEffect } else viewModel.clearSideEffect()
                Unit
            }

            26 -> {
                val viewModel = first as NavigationDrawerViewModel
                val eventFeature = second as Event
                // The second command argument is left null here, as are the three middle feed
                // arguments in case 27.
                viewModel.navigate(NavigateToEvents(eventFeature.parentId, null, DrawerActionCallback(viewModel, 20)))
                Unit
            }

            27 -> {
                val viewModel = first as NavigationDrawerViewModel
                val feedFeature = second as Feed
                viewModel.navigate(
                    NavigateToFeed(feedFeature.parentId, null, null, null, DrawerActionCallback(viewModel, 21))
                )
                Unit
            }

            28 -> {
                val viewModel = first as NavigationDrawerViewModel
                // Builds the members directory command for the feature's parent id, with its
                // middle argument left null.
                val memberFeature = second as MemberList
                viewModel.navigate(
                    NavigateToMembersDirectory(memberFeature.parentId, null, DrawerActionCallback(viewModel, 18))
                )
                Unit
            }

            else -> {
                // The BooleanRef is a mutable flag that can be shared by every instance built with
                // it, so they all see one dismissal state.
                val reported = first as Ref.BooleanRef
                val callbacks = second as NetworkDiscoveryJsHooks
                // Fire the dismissal callback only once.
                if (!reported.element) {
                    // The flag is set before the callback runs. If onAlertDismissed triggers this
                    // path again, or throws, no second dismissal is fired.
                    reported.element = true
                    callbacks.onAlertDismissed.invoke()
                }
                Unit
            }
        }
    }
}
