/*
 * Dispatches a one-argument callback on a byte tag, so one class can stand in for many small
 * lambdas that each capture a single value. The constructor fixes both the captured target and the
 * tag. Each invoke call casts target and p1 to the types its branch expects, and fails with a cast
 * exception if a caller pairs the tag with the wrong types. Branches that build a value return it
 * directly, and the rest fall through to return Unit. Any tag outside 0 through 28 lands in the
 * final branch.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.o
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.media3.exoplayer.ExoPlayer
import androidx.window.embedding.OverlayControllerImpl
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.models.spaces.features.NetworkEventImpl
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.scope.MNUserScope
import com.syrino.android.data.contracts.IndexablePageableModel
import com.syrino.android.data.json.webui.JSNetworkDetailData
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.chat.api.events.ToggleMemberPrivateChatEvent
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.content.posts.moving.fragments.MovePostFragment
import com.syrino.android.features.drawer.pages.NetworkSwitcherItemsContent
import com.syrino.android.features.drawer.pages.NetworkSwitcherItemsContentType
import com.syrino.android.features.drawer.pages.NetworkSwitcherItemsKey
import com.syrino.android.features.drawer.pages.NetworkSwitcherState
import com.syrino.android.features.memberclusters.managers.SegmentClusterOpener
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsHooks
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryDetailFragment
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryFragment
import com.syrino.android.features.networkdiscovery.screens.mayOpenDiscoveryListing
import com.syrino.android.features.onboarding.internal.component.MembershipStatusAtAGlanceComponent
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.screens.MemberEventsListFragment
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import com.syrino.android.features.welcomechecklist.components.checklistitem.PostChecklistModel
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import com.syrino.android.ui.compose.components.attachments.player.PlayerScrubCallbacks
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.views.CustomTextView
import io.intercom.android.sdk.ui.preview.ui.PdfLoadState
import io.intercom.android.sdk.ui.preview.ui.PreviewUriKt
import kotlin.math.roundToInt
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import timber.log.Timber

/** Runs one of several small callbacks on [target], chosen by [tag]. */
class TaggedInvokeLambda(val target: Any?, val tag: Byte) : Function1<Any?, Any?> {
    /**
     * The expected type of p1 changes from tag to tag, and tags 0 and 1 never read it. A null p1
     * fails the non-null casts in the branches that do read it.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (tag) {
            0.toByte() -> {
                val fragment = target as MemberEventsListFragment
                // Opens the profile events more menu anchored on the fragment's moreMenuTarget.
                DialogUtil.showProfileEventsListMoreMenu(fragment.moreMenuTarget)
            }
            1.toByte() -> {
                val component = target as MembershipStatusAtAGlanceComponent
                // Copies the model's status text into the bound label, so the argument can be
                // anything.
                component.binding.statusLabel.text = component.model.statusText
            }
            2.toByte() -> {
                val sheet = target as o
                val scope = p1 as DisposableEffectScope
                // Calls show when the effect starts and returns the onDispose result, so hide runs
                // when the effect leaves composition or restarts.
                sheet.show()
                return scope.onDispose { sheet.hide() }
            }
            3.toByte() -> {
                val fragment = target as MovePostFragment
                fragment.viewModel.signalSpaceClicked(fragment, p1 as Tag, SpaceClickedCallback(14))
            }
            4.toByte() -> {
                val model = target as IndexablePageableModel<*>
                // Maps a list index to the id of the item at that position. The cast fails if that
                // item is not a Tag.
                return (model.getItem(p1 as Int) as Tag).id
            }
            5.toByte() -> {
                val state = target as DrawerState
                val density = p1 as Density
                // A known currentOffset is rounded, so -123.6 gives -124. When it is NaN, a closed
                // drawer is placed fully off-screen at minus the maximum drawer width in pixels,
                // and an open drawer stays at 0.
                var offset = 0
                val currentOffset = state.currentOffset
                if (!currentOffset.isNaN()) {
                    offset = currentOffset.roundToInt()
                } else if (!state.isOpen) {
                    offset = -with(density) { DrawerDefaults.MaximumDrawerWidth.roundToPx() }
                }
                return IntOffset(offset, 0)
            }
            6.toByte() -> {
                val reference = target as MovableContentStateReference
                // Matches a holder whose reference equals the captured one, compared with equals
                // rather than identity.
                return (p1 as ContentStateHolder).reference == reference
            }
            7.toByte() -> {
                val fragment = target as NetworkDiscoveryDetailFragment
                val str = p1 as String
                // The string is logged before the popup is dismissed, and the detail fragment's
                // class name travels with it into the action that is launched afterwards.
                Timber.d("Discovery detail returnToApp for %s", str)
                val simpleName = NetworkDiscoveryDetailFragment::class.simpleName
                fragment.dismissPopupThenLaunch(ReturnToAppAction(str, simpleName, 0))
            }
            8.toByte() -> {
                val fragment = target as NetworkDiscoveryFragment
                val data = p1 as JSNetworkDetailData
                // There are three guards, applied in order. The fragment must still be added and
                // not being removed, the data must pass mayOpenDiscoveryListing against the
                // current page URL, and the gate must accept the launch. Each failure is only
                // logged, and the request is dropped.
                if (fragment.isAdded && !fragment.isRemoving) {
                    if (!mayOpenDiscoveryListing(data, fragment.viewModel.pageUrl)) {
                        Timber.w("Discovery openDetail for Network %s names a foreign origin; dropping", data.networkId)
                    } else if (!fragment.detailOpenGate.open(DetailLaunchAction(data, 8))) {
                        Timber.d("Discovery openDetail for Network %s arrived while a listing is opening; dropping", data.networkId)
                    }
                } else {
                    Timber.w("Discovery openDetail for Network %s arrived after detach; dropping", data.networkId)
                }
            }
            9.toByte() -> {
                val hooks = target as NetworkDiscoveryJsHooks
                val data = p1 as JSNetworkDetailData
                // Hands the open to AppUtil.runOnUiThread instead of running it in this call.
                AppUtil.runOnUiThread(OpenDetailRunnable(hooks, data, 0))
            }
            10.toByte() -> {
                target as NetworkEventImpl
                val network = p1 as FlexSpace
                // Clears new-event markers only on networks other than the target's parent. The
                // parent network keeps its markers.
                if (network.id != target.parentId) {
                    network.eventFeature.clearNewEvents(false)
                }
            }
            11.toByte() -> {
                val model = target as DrilldownSelectionModel
                val scope = p1 as LazyListScope
                // Adds a single item to the lazy list, with content drawn from the captured model.
                scope.item(
                    content = composableLambdaInstance(-1902806583, true, DrilldownItemContent(model, 1))
                        as @Composable LazyItemScope.() -> Unit
                )
            }
            12.toByte() -> {
                val state = target as NetworkSwitcherState
                val scope = p1 as LazyListScope
                val networks = state.networkItems
                // Emits one lazy item per network. The key and the content type are computed per
                // index from the same networks list, so Compose can keep item state when the list
                // changes.
                val keyFunction = NetworkItemFunction(15)
                val contentTypeFunction = NetworkItemFunction(14)
                scope.items(
                    networks.size,
                    NetworkSwitcherItemsKey(keyFunction, networks),
                    NetworkSwitcherItemsContentType(contentTypeFunction, networks),
                    composableLambdaInstance(802480018, true, NetworkSwitcherItemsContent(networks))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            13.toByte() -> {
                val serializer = target as ObjectSerializer<*>
                (p1 as ClassSerialDescriptorBuilder).annotations = serializer.b
            }
            14.toByte() -> {
                return OverlayControllerImpl.a(target as OverlayControllerImpl, p1 as List<*>)
            }
            15.toByte() -> {
                val values = target as PaddingValues
                val info = p1 as InspectorInfo
                // Fills inspector metadata for a padding modifier with the name "padding" and the
                // captured values under "paddingValues".
                info.name = "padding"
                info.properties["paddingValues"] = values
            }
            16.toByte() -> {
                val fragment = target as PairConversationDetailFragment
                val event = p1 as PrivateChatEvent
                // Only a toggle event updates that user's private chat flag on the conversation.
                // Every private chat event then refreshes the details, so the refresh already sees
                // the updated flag.
                if (event is ToggleMemberPrivateChatEvent) {
                    fragment.conversation.updatePrivateChatUserFlag(event.userId, event.memberPrivateChatEnabled)
                }
                fragment.refreshConversationDetails()
            }
            17.toByte() -> {
                val action: MNAction = target as SwitchingCallbackAction
                // The error is cast but not otherwise read, so any CommandError simply reruns the
                // captured action.
                p1 as CommandError
                action.run()
            }
            18.toByte() -> {
                val callbacks = target as PlayerScrubCallbacks
                val position = p1 as Float
                // Clamps the position to 0..1, so 1.3 becomes 1.0 and -0.2 becomes 0.0. It then
                // reports the scrub and the scrub end in that order, and returns true.
                callbacks.onScrub(position.coerceIn(0.0f, 1.0f))
                callbacks.onScrubEnd()
                return true
            }
            // Sets the selected semantics property from the captured Boolean.
            19.toByte() -> {
                (p1 as SemanticsPropertyReceiver).selected = target as Boolean
            }
            20.toByte() -> {
                val descriptor = target as PluginGeneratedSerialDescriptor
                val index = p1 as Int
                // Formats one element as its name and its descriptor's serial name. For example,
                // an element "id" with an Int descriptor gives "id: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            21.toByte() -> {
                val descriptor = target as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                // Describes a polymorphic value as two elements: a "type" string and a "value"
                // whose contextual descriptor is named after the base class. A base class Shape
                // gives "kotlinx.serialization.Polymorphic<Shape>".
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + descriptor.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                builder.annotations = descriptor.b
            }
            22.toByte() -> {
                val model = target as PostChecklistModel
                val view = p1 as CustomTextView
                // Applies the model's description as HTML, then its strikethrough flag and alpha,
                // to the same view.
                view.setTextAsHtml(model.description)
                view.toggleStrikethrough(model.shouldStrikethrough)
                view.alpha = model.alphaFactor
            }
            23.toByte() -> {
                return PreviewUriKt.h(target as ExoPlayer, p1 as Context)
            }
            24.toByte() -> {
                return PreviewUriKt.b(target as PdfLoadState.Success, p1 as LazyListScope)
            }
            25.toByte() -> {
                val fragment = target as ProfileEditFragment
                val doSave = p1 as Boolean
                // When true, saves through the view model and passes the outcome to a callback
                // holding the fragment. When false, discards the pending edits on the current user
                // before going back, so the unsaved changes do not stay on that user.
                if (doSave) {
                    fragment.viewModel.onSaveProfile(fragment, SaveProfileCallback(fragment, 0))
                } else {
                    User.Companion.current().clearChanges()
                    fragment.goBack()
                }
            }
            26.toByte() -> {
                val state = target as UserState
                val receiver = p1 as SemanticsPropertyReceiver
                // The test tag is set only once the state is Success, so a lookup by tag finds the
                // screen only after loading succeeds.
                if (state is UserState.Success) {
                    receiver.testTag = "Profile Edit Screen"
                }
            }
            27.toByte() -> {
                val dialog = target as ProfilePreviewDialog
                val height = p1 as Float
                // Only the first reported height becomes the peek height. Later heights are
                // ignored once a value is set.
                if (dialog.sheetState.getPeekHeightPx() == null) {
                    dialog.sheetState.setPeekHeightPx(height)
                }
            }
            28.toByte() -> {
                val network = target as MNUserScope
                val segment = p1 as Segment
                // Opens the segment's members within the captured scope's network, with a callback
                // that holds the same segment.
                SegmentClusterOpener.shared.openMembers(network.network, segment, SegmentMembersCallback(segment, 0))
            }
            else -> {
                // Shows a small dialog whose content comes from the component, then runs the
                // command straight after show is called.
                val component = target as ProgressButtonComponent
                val command = p1 as MNAction
                SmallDialog(
                    content = composableLambdaInstance(-43674713, true, ProgressDialogContent(component, 0))
                ).show()
                command.run()
            }
        }
        // Branches without their own return end here, so they yield Unit.
        return Unit
    }
}
