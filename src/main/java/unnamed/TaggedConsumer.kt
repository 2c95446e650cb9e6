/*
 * Routes one callback value to one of many UI and network reactions, picked by a byte tag fixed at
 * construction, with the bound target as the receiver. Each branch casts the target and the
 * incoming value to the types it expects. It then logs, updates view or model state, shows dialogs
 * or toasts, or starts navigation. Several branches pass follow-up work to other tagged helpers
 * such as SubmitAnswersCallback, ViewPostAction or IdleWaitAction, each with its own byte tag. The
 * consumer keeps no mutable state of its own, and any unmatched tag falls through to a shared
 * handler that resets a boolean state.
 */
package unnamed

import android.webkit.PermissionRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.syrino.android.R
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.live.ClickGlobalLivestreamPreviewEventModel
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.bottom.containers.PlaceholderLifecycleListener
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.app.network.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.extensions.removeAllSpaces
import com.syrino.android.extensions.setLayoutParamsHeight
import com.syrino.android.extensions.visible
import com.syrino.android.features.content.composer.adapters.MentionMemberAdapter
import com.syrino.android.features.content.shared.ItemPreviewCardComponent
import com.syrino.android.features.hashtags.adapters.HashtagAdapter
import com.syrino.android.features.leaderboard.screens.LeaderboardFragmentModel
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.components.GlobalLiveItemComponent
import com.syrino.android.features.live.components.GlobalLiveItemModel
import com.syrino.android.features.live.components.LiveBroadcastMediaSetupComposite
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.live.models.GlobalLiveSpaces
import com.syrino.android.features.live.views.fragments.LiveSpaceInviteFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.live.views.fragments.NoRemainingInvitesDialogContent
import com.syrino.android.features.live.views.fragments.NoViewersDialogContent
import com.syrino.android.features.media.attachments.MediaAttachmentComposite
import com.syrino.android.features.mfa.viewmodels.MFASetupKeyFragmentModel
import com.syrino.android.features.mfa.viewmodels.MFATokenPromptFragmentModel
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterModel
import com.syrino.android.features.onboarding.internal.models.InternalMembershipStatusStep
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalPlanSelectionFragmentModel
import com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components.InternalMembershipStatusStepModel
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalScreeningQuestionsFragmentModel
import com.syrino.android.features.webui.MNWebChromeClient
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.presenters.utils.ParallelExecutor
import com.syrino.android.ui.components.HtmlModel
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.ListCreatorContainerComponent
import com.syrino.android.ui.components.ListCreatorContainerModel
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.screens.PlaceholderFragment
import com.syrino.android.ui.utils.AnimationHelper
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Consumer that runs one of several callbacks, picked by [tag], against the bound [target].
 */
class TaggedConsumer(
        @JvmField val target: Any,
        @JvmField val tag: Byte) : MNConsumer<Any?>, Serializable {

    /**
     * Dispatches on tag, so each tag must be paired with a target of the matching type. A
     * mismatched target or value makes the cast throw ClassCastException out of this method. Tags
     * are compared as Byte, running from 0 through 28 with their own branches.
     */
    override fun acceptThrows(value: Any?) {
        when (tag) {
            0.toByte() -> {
                val component = target as GlobalLiveGalleryComponent
                val collapsed = value as Boolean
                val model = component.model
                // Marks every current item, from index 0 up to itemCount, as changed so the
                // adapter rebinds them.
                component.componentAdapter.notifyItemRangeChanged(0, component.componentAdapter.itemCount)
                model.toggleCollapsed(collapsed)
                // The height is read after toggleCollapsed, so it reflects the new collapsed
                // state, and it is resolved against the component's view context.
                component.containerView.rootView.setLayoutParamsHeight(model.height.get(component.viewContext))
            }
            1.toByte() -> {
                val component = target as GlobalLiveItemComponent
                value as GlobalLiveItemModel
                // Picks the collapsed or expanded analytics event from the component's own model,
                // not from the clicked value. The event is logged before the broadcast is opened.
                ClickGlobalLivestreamPreviewEventModel(
                        component.model.liveSpace.id,
                        if (component.model.isCollapsed) {
                            ClickEvent.GLOBAL_COLLAPSED_LIVESTREAM_PREVIEW_COMPONENT
                        } else {
                            ClickEvent.GLOBAL_EXPANDED_LIVESTREAM_PREVIEW_COMPONENT
                        }).logEvent()
                LiveBroadcastActivity.start(component.model.liveSpace)
            }
            2.toByte() -> {
                val spaces = target as GlobalLiveSpaces
                val list = value as List<Space>
                // Appends the fetched spaces in list order; an empty list adds nothing.
                spaces.addAll(list)
            }
            3.toByte() -> {
                val adapter = target as HashtagAdapter
                val error = value as CommandError
                Timber.d("Failed to query for hashtags: " + error.message)
                // The failure is logged at debug level, then handed to the adapter so it can react
                // to the failed query.
                adapter.onFetchFail(error)
            }
            4.toByte() -> {
                val model = target as HtmlModel
                val url = value as String
                // A disabled model ignores link taps entirely.
                if (model.isEnabled) {
                    UrlUtil.handleUrl(url)
                }
            }
            5.toByte() -> {
                val step = target as InternalMembershipStatusStep
                value as InternalMembershipStatusStepModel
                // The step model value is only type-checked; what runs depends solely on the step
                // target.
                step.execute()
            }
            6.toByte() -> {
                val model = target as InternalNonpaidPlanBuyFragmentModel
                value as NetworkData
                Timber.d("Refreshed Network. Redirecting user to Membership Status...")
                // Once the network refresh arrives, onboarding switches to the membership-status
                // strategy. The fetched data itself is not read here.
                model.beginStrategy(InternalOnboardingStrategy.MEMBERSHIP_STATUS)
            }
            7.toByte() -> {
                val component = target as InternalOnboardingFooterComponent
                val shown = value as Boolean
                // Showing prepares the fade, makes the layout visible, then animates it in, so the
                // fade starts from its prepared state. Hiding only runs the fade-out.
                if (shown) {
                    AnimationHelper.fadeInSetup(component.binding.actionButtonLayout)
                    component.binding.actionButtonLayout.visible()
                    AnimationHelper.fadeIn(component.binding.actionButtonLayout)
                } else {
                    AnimationHelper.fadeOut(component.binding.actionButtonLayout)
                }
            }
            8.toByte() -> {
                val model = target as InternalPlanSelectionFragmentModel
                value as InternalOnboardingFooterModel
                // Back navigation is delegated to the model's strategy; the footer value only has
                // to be of the footer model type.
                model.strategy.goBack()
            }
            9.toByte() -> {
                val model = target as InternalScreeningQuestionsFragmentModel
                val footerModel = value as InternalOnboardingFooterModel
                // The next button is marked busy before submitting. The footer model then goes
                // into SubmitAnswersCallback with tag 22, which handles the submission result.
                footerModel.markNextButtonBusy()
                model.performSubmitAnswers(SubmitAnswersCallback(footerModel, 22.toByte()))
            }
            10.toByte() -> {
                val consumer = target as ContactsConsumer
                val contacts = value as List<ContactBody>
                // Drop contacts sharing a phone number, then sort what remains
                val uniqueContacts = contacts
                        .distinctBy { it.phone.removeAllSpaces() }
                        .sortedBy { it.name }
                // distinctBy keeps the first contact for each space-free phone number, so "555
                // 1234" and "5551234" collapse to whichever came first. The survivors are sorted
                // by name and copied into a new ArrayList for the consumer.
                consumer.accept(ArrayList(uniqueContacts))
            }
            11.toByte() -> {
                val model = target as ButtonGutterModel
                val error = value as CommandError
                // The error dialog is shown and the button model is returned to idle so it can be
                // pressed again.
                DialogUtil.showError(error)
                model.markIdle()
            }
            12.toByte() -> {
                val component = target as ItemPreviewCardComponent
                val model = value as ChecklistItemModel<*>
                component.checkItem()
                // A data tag that is null or not a FlexSpace falls back to FlexSpace.EMPTY, so
                // navigation still fires, using that fallback's id.
                val space: Space = model.dataTag as? FlexSpace ?: FlexSpace.EMPTY
                // Navigation clears the back stack and reports completion to a
                // SpaceNavigationCallback built with tag 4.
                sendNavigationCommand(NavigateToSpace(
                        spaceId = space.id,
                        clearBackStack = true,
                        onNavigated = SpaceNavigationCallback(4.toByte())))
            }
            13.toByte() -> {
                val appBar = target as AppBarLayout
                val expanded = value as Boolean
                // Only expansion schedules work. The action is posted, so it runs from the view's
                // message queue after this callback returns rather than inside it.
                if (expanded) {
                    appBar.post(ViewPostAction(appBar, 29.toByte()))
                }
            }
            14.toByte() -> {
                val model = target as LeaderboardFragmentModel
                val error = value as CommandError
                // When suppressErrors is set, the failure leaves state untouched. Otherwise update
                // rewrites the state flow atomically, clearing both loading flags and using a
                // fixed fallback text when the error has no message.
                if (!model.suppressErrors) {
                    model.mutableState.update { state ->
                        state.copy(
                                isLoading = false,
                                isRefreshing = false,
                                errorMessage = error.message ?: "Failed to load leaderboards")
                    }
                }
            }
            15.toByte() -> {
                val message = target as ChatMessageData
                val error = value as CommandError
                // Deletion failures are only logged with the message id; no state changes.
                Timber.e("Failed to delete message ${message.id}: ${error.message}")
            }
            16.toByte() -> {
                val executor = target as ParallelExecutor
                val component = value as BaseComponent<*, *>
                // Idle components add nothing. A busy one queues a task named "Waiting for idle"
                // that wraps IdleWaitAction with tag 15.
                if (component.model.isBusy) {
                    executor.addTask(ParallelExecutor.ParallelTask("Waiting for idle", false,
                            IdleWaitAction(component, 15.toByte())))
                }
            }
            17.toByte() -> {
                val component = target as ListCreatorContainerComponent
                value as LegacyButtonModel
                val containerModel: ListCreatorContainerModel = component.model
                // Worked case: with maxSize 5 and five items, the user only sees the limit toast.
                // With minSize 2 and two items, the right-hand controls of the first two rows
                // become visible before a third row is added.
                if (containerModel.hasMaxSize() && component.itemCount() >= containerModel.maxSize) {
                    ToastUtil.showNeutral(containerModel.maxItemReachedText)
                } else {
                    if (containerModel.hasMinSize() && component.itemCount() == containerModel.minSize) {
                        // Leaving the minimum: reveal the right-hand controls of the required rows
                        for (child in component.components.take(containerModel.minSize)) {
                            (child as? HorizontalSplitContainerComponent)?.rightComponent?.model?.toggleGone(false)
                        }
                    }
                    component.addItem(false)
                    // The new row is read as the entry before the last one in components. It must
                    // be a HorizontalSplitContainerComponent with a non-null left component, which
                    // then takes focus.
                    val newRow = component.components[component.size() - 2] as HorizontalSplitContainerComponent
                    newRow.leftComponent!!.model.requestFocus()
                }
                // The new-button signal fires on both paths, including when the size limit blocked
                // the add.
                containerModel.signalNewButtonClicked()
            }
            18.toByte() -> {
                val liveSpace = target as LiveSpace
                val owningSpace = value as OwnableSpace
                // A member goes straight to the broadcast unless they created this live space, in
                // which case a non-cancelable dialog is shown instead. Non-members get the join
                // dialog. The loading dialog is closed on both dialog paths, but not before
                // starting the broadcast.
                if (owningSpace.isMember) {
                    if (User.current().id == liveSpace.creatorId) {
                        LoadingDialog.close()
                        SmallDialog(
                                isCancelable = false,
                                content = composableLambdaInstance(110959584, true,
                                        LiveSpaceDialogContent(liveSpace, owningSpace, 13.toByte())) as @Composable SmallDialogScope.() -> Unit).show()
                    } else {
                        LiveBroadcastActivity.start(liveSpace, owningSpace)
                    }
                } else {
                    LoadingDialog.close()
                    val spaceId = owningSpace.id
                    val spaceName = MNString.fromString(owningSpace.name)
                    val accessGated = owningSpace.isAccessGated
                    val joinable = owningSpace.isJoinable
                    // The about-page kind comes from the concrete space type: FlexSpace gives
                    // false, Network gives true, and any other OwnableSpace is logged and treated
                    // as a Network.
                    val isNetwork = when (owningSpace) {
                        is FlexSpace -> false
                        is Network -> true
                        else -> {
                            Timber.e("Attempted to launch the about page of a space that is neither a FlexSpace nor a Network. Defaulting to Network About.")
                            true
                        }
                    }
                    // The join dialog receives the owning space's id, display name, access-gated
                    // and joinable flags and the derived kind, plus two tagged action objects.
                    DialogUtil.showJoinViaAboutPageOfOwningSpaceDialog(spaceId, spaceName, accessGated, joinable,
                            isNetwork, JoinDialogAction(3.toByte()), JoinDialogSecondaryAction(2.toByte()))
                }
            }
            19.toByte() -> {
                val composite = target as LiveBroadcastMediaSetupComposite
                val level = value as Double
                // The level is truncated toward zero, so 42.9 becomes progress 42 and -0.5 becomes
                // 0.
                composite.progressComponent.model.setCurrentProgress(level.toInt())
            }
            20.toByte() -> {
                val fragment = target as LiveSpaceParticipantsFragment
                value as IconGutterModel
                // Checks run in order, so a space without viewers shows that dialog even if its
                // invites have also run out. The invite sheet opens only when both viewers and
                // invites remain.
                if (!fragment.liveSpace.hasViewers) {
                    SmallDialog(content = { NoViewersDialogContent() }).show()
                } else if (!fragment.liveSpace.hasRemainingInvites) {
                    SmallDialog(content = { NoRemainingInvitesDialogContent() }).show()
                } else {
                    LiveSpaceInviteFragment.create(fragment.liveSpace).show()
                }
            }
            21.toByte() -> {
                val model = target as MFASetupKeyFragmentModel
                val error = value as CommandError
                // The error dialog is shown and the authenticator button leaves its loading state.
                SmallDialog.showError(error)
                model.setAuthenticatorAppButtonLoading(false)
            }
            22.toByte() -> {
                val model = target as MFATokenPromptFragmentModel
                val error = value as CommandError
                // The continue button leaves its loading state before the error dialog appears.
                model.setContinueButtonLoading(false)
                SmallDialog.showError(error)
            }
            23.toByte() -> {
                // The permission request and the granted flag are passed unchanged to the web
                // chrome client's result handler.
                MNWebChromeClient.handlePermissionResult(target as PermissionRequest, value as Boolean)
            }
            24.toByte() -> {
                val fragment = target as MainContainerFragment
                val placeholder = value as PlaceholderFragment
                // Collection uses the main activity's lifecycleScope, so it lasts until that
                // activity is destroyed rather than ending with this fragment.
                val lifecycleScope = MBApplication.mainActivity.lifecycleScope
                // A fresh mutable boolean box is created on each call and given to the listener
                // along with the placeholder and the fragment.
                val handled = Ref.BooleanRef()
                val placeholderLifecycleListener = PlaceholderLifecycleListener(handled, placeholder, fragment)
                // Passing false registers the listener only for fragments held directly by this
                // child manager, not for nested ones.
                fragment.childFragmentManager.registerFragmentLifecycleCallbacks(placeholderLifecycleListener, false)
                // Each emission of the privacy-policy acceptance flow is handed to a
                // PrivacyPolicyCollector built for this fragment and placeholder with tag 29.
                User.current().hasAcceptedStrictPrivacyPolicy
                        .onEach(PrivacyPolicyCollector(fragment, placeholder, null, 29.toByte()))
                        .launchIn(lifecycleScope)
            }
            25.toByte() -> {
                val callback = target as ErrorCallback
                val error = value as CommandError
                // The error is forwarded unchanged to the wrapped callback.
                callback.invoke(error)
            }
            26.toByte() -> {
                val callback = target as AuthSuccessRunnable
                val error = value as CommandError
                // A failed bundle fetch is logged, and the success runnable still runs, so the
                // flow goes on without the bundle.
                Timber.e("Failed to fetch the bundle: %s", error.message)
                callback.invoke()
            }
            27.toByte() -> {
                val composite = target as MediaAttachmentComposite
                // The value is not read; any call signals a click on the composite's model.
                composite.model.signalClick()
            }
            28.toByte() -> {
                val adapter = target as MentionMemberAdapter
                val error = value as CommandError
                // Same handling as the hashtag failure branch: log at debug level, then let the
                // adapter handle the failed member query.
                Timber.d("Failed to query for members: %s", error.message)
                adapter.onFetchFail(error)
            }
            else -> {
                // Any tag without its own branch lands here, so the target must be a
                // MutableState<Boolean>. It is reset to false and a generic error toast is shown.
                val state = target as MutableState<Boolean>
                value as CommandError
                state.value = false
                ToastUtil.showError(R.string.oops_something_wrong)
            }
        }
    }

}
