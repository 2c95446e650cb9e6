/*
 * Runs one of many small actions chosen by kind, each arm first casting target to the type it
 * expects, so a mismatched target throws ClassCastException. Several arms bind a generated view
 * binding to a component's existing root view. Others read a value such as a fragment argument, a
 * saved state handle or a selection flag. Some build objects such as an adapter, a component or a
 * serial descriptor, and the rest run side effects and yield Unit. The kind 4 arm builds a
 * NavHostController for a NavHostFragment, restores its saved state and picks its graph.
 */
package unnamed

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.NotificationsTab
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.EmbeddedLinkData
import com.syrino.android.data.json.NotificationData
import com.syrino.android.data.json.webui.JSNetworkDetailData
import com.syrino.android.data.models.User
import com.syrino.android.databinding.ComponentContainerBinding
import com.syrino.android.databinding.ComponentNavigationButtonBinding
import com.syrino.android.databinding.ComponentPlaceholderBinding
import com.syrino.android.databinding.ComponentPlanLinkAttachmentBinding
import com.syrino.android.databinding.ComponentPlanLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentPollChoiceBinding
import com.syrino.android.databinding.ComponentPollLinkAttachmentBinding
import com.syrino.android.databinding.ComponentPollLinkSmallAttachmentBinding
import com.syrino.android.databinding.TitleGutterPersonBinding
import com.syrino.android.extensions.getLayoutInflater
import com.syrino.android.features.chat.compose.openOutreachButton
import com.syrino.android.features.cohost.data.CohostCardParameters
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.content.posts.moving.fragments.MovePostFragment
import com.syrino.android.features.content.posts.moving.fragments.MovePostFragmentModel
import com.syrino.android.features.drawer.pages.NetworkSwitcherViewModel
import com.syrino.android.features.live.components.PermissionsRequestComposite
import com.syrino.android.features.media.attachments.audio.NativeAudioAttachmentComponent
import com.syrino.android.features.media.attachments.audio.NativeAudioAttachmentModel
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentSmallComponent
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryDetailFragment
import com.syrino.android.features.notifications.NotificationManager
import com.syrino.android.features.peopleexplorer.components.PeopleExplorerComposite
import com.syrino.android.features.peopleexplorer.models.PeopleExplorerLoader
import com.syrino.android.features.peopleexplorer.views.fragments.PeopleExplorerListFragment
import com.syrino.android.features.profile.screens.PersonalLinksEditFragment
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.containers.phasedcontainer.PhasedContainerComponent
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.subcomponent.title.PersonGutterItem
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.screens.PlaceholderFragment
import com.syrino.android.ui.views.BadgeView
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import timber.log.Timber

@OptIn(InternalSerializationApi::class)
class CallbackDispatcher4(val target: Any, val kind: Byte) : () -> Any? {
    /**
     * Kind selects the arm; any value outside 0 to 28 falls to the else arm, which treats target
     * as a ContentSizeState.
     */
    override fun invoke(): Any? = when (kind.toInt()) {
        // A new SearchBarComponent wraps the view model's searchBarModel on every call.
        0 -> SearchBarComponent((target as MovePostFragment).getViewModel().searchBarModel)
        1 -> ((target as MovePostFragmentModel)).providedValue
        2 -> {
            val component = target as NativeAudioAttachmentComponent
            val audioModel = (component.model as NativeAudioAttachmentModel)
            // A blank thumbnail url, empty or only whitespace, means there is no cover art to
            // remove, so the edit callback runs directly; if that callback is null nothing
            // happens.
            if (audioModel.audioAttachment.thumbnailUrl.isBlank()) {
                audioModel.onEditCoverArtClicked?.run()
            } else {
                // With cover art present, a SmallDialog offers both the edit and the remove
                // callbacks through CoverArtActions kind 2.
                SmallDialog(
                    content = composableLambdaInstance(
                        1696027443,
                        true,
                        CoverArtActions(audioModel.onEditCoverArtClicked, audioModel.onRemoveCoverArtClicked, 2)
                    ) as @Composable () -> Unit
                ).show()
            }
            Unit
        }
        3 -> (target as NavBackStackEntry).h.savedStateHandle
        4 -> {
            val owner = target as NavHostFragment
            val context = owner.context
            // The controller needs the fragment's context, so this arm works only once the
            // fragment is attached.
            if (context != null) {
                val startDestinationArgs: Bundle?
                val startDestId: Int
                val navController = NavHostController(context)
                // Lifecycle owner and ViewModelStore are set before onCreateNavHostController, so
                // that hook receives a controller already tied to this fragment.
                navController.setLifecycleOwner(owner)
                navController.setViewModelStore(owner.viewModelStore)
                owner.onCreateNavHostController(navController)
                // State saved under this key by an earlier instance is consumed and restored into
                // the new controller before a provider is registered under the same key.
                var navControllerState: Bundle? =
                    owner.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (navControllerState != null) {
                    navController.restoreState(navControllerState)
                }
                // From here on, saving the fragment's state writes the controller's state through
                // SavedStateProviderAdapter kind 3, so the next restore above can find it.
                owner.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState",
                    SavedStateProviderAdapter(navController, 3)
                )
                // The graph id is restored and re-registered the same way, with adapter kind 4
                // given the fragment itself.
                val savedInstanceState = owner.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (savedInstanceState != null) {
                    owner.c = savedInstanceState.getInt("android-support-nav:fragment:graphId")
                }
                owner.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId",
                    SavedStateProviderAdapter(owner, 4)
                )
                // A nonzero restored id wins over the arguments; for example, a restored 42 calls
                // setGraph(42) and ignores startDestinationArgs.
                if (owner.c != 0) {
                    navController.setGraph(owner.c)
                } else {
                    val args = owner.arguments
                    startDestId = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                    startDestinationArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    // With no restored id and no graphId argument, startDestId is 0 and the
                    // controller is returned without a graph.
                    if (startDestId != 0) {
                        navController.setGraph(startDestId, startDestinationArgs)
                    }
                }
                navController
            } else {
                // If fail returns instead of throwing, this arm yields null.
                StateErrors.fail("NavController cannot be created before the fragment is attached")
                null
            }
        }
        // Binding arms such as this one call the generated bind on a root view that already
        // exists; none of them inflates a layout.
        5 -> ComponentNavigationButtonBinding.bind((target as NavigationButtonComponent).rootView)
        6 -> {
            val command = (target as NavigationCommand)
            // The loading dialog is closed before the command's action runs, and only when the
            // command asks for it.
            if (command.hideLoading) {
                LoadingDialog.close()
            }
            command.action()
            Unit
        }
        // A missing listing_url argument yields an empty string rather than null.
        7 -> (target as NetworkDiscoveryDetailFragment).getArgumentSafe(
            "listing_url",
            ""
        ) as String
        8 -> {
            val data = (target as JSNetworkDetailData)
            Timber.d("Discovery openDetail for Network %s", data.networkId)
            // The network id is only logged; the detail screen is created from listingUrl alone.
            NetworkDiscoveryDetailFragment.create(data.listingUrl).show()
            Unit
        }
        9 -> {
            val viewModel = (target as NetworkSwitcherViewModel)
            val stateFlow = viewModel.sideEffectFlow
            // Clears the side effect by atomically swapping in null, retrying when another writer
            // changes the value between the read and compareAndSet; the loop ends after the first
            // successful swap and the arm yields Unit.
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(value, null)) break
            }
        }
        10 -> {
            val notification = (target as NotificationData)
            // The notification is marked read before its link is handled, so it is already marked
            // if handling the link throws.
            NotificationManager.markNotificationAsRead(notification.id)
            DeepLinkManager.handleLink(
                notification.link,
                true,
                true,
                true
            )
            Unit
        }
        11 -> (target as NotificationsTab).isSelected
        12 -> {
            openOutreachButton(target as CohostCardParameters.OutreachButton)
            Unit
        }
        13 -> {
            // Target, cast to SafeCallback, is passed to MNCallback.safeInvoke, and any result is
            // discarded.
            MNCallback.safeInvoke(target as SafeCallback)
            Unit
        }
        // Each call creates a new BadgeView from the composite root view's context, wrapped in a
        // ViewComponent.
        14 -> ViewComponent(BadgeView((target as PeopleExplorerComposite).rootView.context))
        15 -> {
            val fragment = target as PeopleExplorerListFragment
            // The loader is scoped to the space_id argument, falling back to the current network's
            // id, and the adapter is created on MBApplication.scope rather than a fragment scope.
            ComponentAdapter.create(MBApplication.scope,
                PeopleExplorerLoader(fragment.getArgumentSafe("space_id", Network.current().id)),
                fragment.requireContext())
        }
        16 -> ((target as PermissionsRequestComposite)).rootView.getLayoutInflater()
        // Yields whatever SwitchingCallbackAction.run returns.
        17 -> (target as SwitchingCallbackAction).run()
        18 -> TitleGutterPersonBinding.bind(
            (target as PersonGutterItem).rootView
        )
        19 -> {
            val fragment = (target as PersonalLinksEditFragment)
            val user = User.current()
            val personalLinks = ArrayList<EmbeddedLinkData>()
            // LinkCollectorConsumer kind 0 is given the new personalLinks list and run over
            // listCreator's items; that list then replaces the current user's personal links in
            // one call.
            fragment.listCreator.iterateOnItems(LinkCollectorConsumer(personalLinks, 0))
            user.setPersonalLinks(personalLinks)
            // Back navigation comes only after the links are stored on the user.
            FragmentNavigator.handleBackPressed()
            Unit
        }
        20 -> ComponentContainerBinding.bind(
            (target as PhasedContainerComponent).rootView
        )
        21 -> ComponentPlaceholderBinding.bind(
            (target as PlaceholderComponent).rootView
        )
        // Without a spinner_Action argument, the arm falls back to a new ConsumerDispatcher with
        // kind 14; the result is cast unchecked to MNConsumer<Void?>.
        22 -> (target as PlaceholderFragment).getArgumentSafe(
            "spinner_Action",
            ConsumerDispatcher(14)
        ) as MNConsumer<Void?>
        23 -> ComponentPlanLinkAttachmentBinding.bind(
            (target as PlanLinkAttachmentDefaultComponent).rootView
        )
        24 -> ComponentPlanLinkSmallAttachmentBinding.bind(
            (target as PlanLinkAttachmentSmallComponent).rootView
        )
        25 -> ComponentPollChoiceBinding.bind(
            (target as PollChoiceComponent).rootView
        )
        26 -> ComponentPollLinkAttachmentBinding.bind(
            (target as PollLinkAttachmentDefaultComponent).rootView
        )
        27 -> ComponentPollLinkSmallAttachmentBinding.bind(
            (target as PollLinkAttachmentSmallComponent).rootView
        )
        28 -> {
            val serializer = (target as PolymorphicSerializer<*>)
            // Builds an open polymorphic descriptor whose elements are added by
            // SerializerBuilderAction kind 21; withContext then ties it to the serializer's
            // baseClass, so descriptors for different base classes compare as distinct.
            buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN
            ) {
                SerializerBuilderAction(serializer, 21).invoke(this)
            }.withContext(serializer.baseClass)
        }
        else -> {
            val contentSizeState = (target as ContentSizeState)
            // True only when both the bounds state and the size state hold a value; a null in
            // either yields false.
            contentSizeState.boundsState.value != null && contentSizeState.sizeState.value != null
        }
    }
}
