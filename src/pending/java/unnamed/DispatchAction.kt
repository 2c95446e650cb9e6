/*
 * Bundles one payload object with a byte selector so that a single serializable MNAction can carry
 * many small callbacks. When run, the selected case casts payload to the type it expects and
 * performs one step: publishing live-space state, updating UI components, reporting generic errors
 * to navigation commands, following attachment links, or invoking a stored callback. A payload of
 * the wrong type, or null, makes that cast throw, so each constructor call must pair payload and
 * kind correctly. Case 14 is the only one that builds another DispatchAction, re-scheduling itself
 * to poll a microphone level while it stays live.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.navigation.commands.NavigateToCollectionSettings
import com.syrino.android.app.navigation.commands.NavigateToCreateArticle
import com.syrino.android.app.navigation.commands.NavigateToCreateCollection
import com.syrino.android.app.navigation.commands.NavigateToCreateEvent
import com.syrino.android.app.navigation.commands.NavigateToCreateFlexSpace
import com.syrino.android.app.navigation.commands.NavigateToManageCustomLinks
import com.syrino.android.app.navigation.commands.NavigateToNetworkSettings
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.content.shared.ComposerBarModel
import com.syrino.android.features.feed.navigation.PostNavigationBuilder
import com.syrino.android.features.feed.screens.PostDetailFragmentModel
import com.syrino.android.features.live.api.LiveSpaceSettingsUpdatedEvent
import com.syrino.android.features.live.components.LiveBroadcastMediaSetupComposite
import com.syrino.android.features.live.models.MicrophoneMeter
import com.syrino.android.features.live.realtime.LiveAttendeeGeneralActivityEvent
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentSmallComponent
import com.syrino.android.features.network.presenters.network.pusher.events.NetworkPusherEventListener
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.payments.components.PriceBreakdownDriver
import com.syrino.android.features.payments.screens.ExternalPlanAboutFragment
import com.syrino.android.features.payments.screens.PastDuePopup
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.ViewComponent
import java.io.Serializable
import kotlin.math.log10
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Instances are Java-serializable only while payload is; serializing one whose payload is not
 * Serializable throws NotSerializableException.
 */
class DispatchAction(
    private val payload: Any?,

    // Selects which action runs on [payload]
    private val kind: Byte,
) : MNAction, Serializable {
    /**
     * Dispatches on kind; nothing is caught, so a failing cast or call propagates to whoever runs
     * the action.
     */
    override fun runThrows() {
        when(kind) {
            0.toByte() -> {
                payload as LiveAttendeeGeneralActivityEvent
                val liveSpace = payload.space
                // The settings event carrying hideCameraOffTiles is sent on the application scope
                // for every status, before the online check.
                MBApplication.eventBus.send(LiveSpaceSettingsUpdatedEvent(liveSpace.hideCameraOffTiles), MBApplication.scope)
                // Only the exact status string online leads to the debug log and the property
                // notification.
                if (liveSpace.status == "online") {
                    Timber.d("LiveSpace ${liveSpace.id} transitioned to online during disconnect, firing BROADCAST_ACTIVE")
                    liveSpace.notifyPropertyChanged(2)
                }
            }

            1.toByte() -> {
                payload as LiveBroadcastMediaSetupComposite

                // The label's model gets the detected string resource and is then marked dirty, in
                // that order.
                val model = payload.label.model
                model.text = MNString.fromStringRes(R.string.detected)
                model.markDirty()

                // rightComponentHolder.value must be a ViewComponent; any other value, including
                // null, makes the cast throw.
                payload.header.setRightComponent(payload.rightComponentHolder.value as ViewComponent)
            }

            2.toByte() -> {
                payload as LiveSpaceParticipantsFragment
                payload.titleComponent.model.toggleSecondaryRightVisible()
                payload.searchBarComponent.model.gone()
            }

            // Cases 3, 23 and 26 only run the payload, each cast to its own runnable type.
            3.toByte() -> {
                payload as PendingRunnable
                payload.run()
            }

            // Cases 4 through 10 do the same thing for seven navigation command types: they report
            // a fresh generic CommandError through the command's onError consumer.
            4.toByte() -> {
                payload as NavigateToCreateEvent
                payload.onError.accept(CommandError.genericError())
            }

            5.toByte() -> {
                payload as NavigateToNetworkSettings
                payload.onError.accept(CommandError.genericError())
            }

            6.toByte() -> {
                payload as NavigateToCreateCollection
                payload.onError.accept(CommandError.genericError())
            }

            7.toByte() -> {
                payload as NavigateToCollectionSettings
                payload.onError.accept(CommandError.genericError())
            }

            8.toByte() -> {
                payload as NavigateToManageCustomLinks
                payload.onError.accept(CommandError.genericError())
            }

            9.toByte() -> {
                payload as NavigateToCreateFlexSpace
                payload.onError.accept(CommandError.genericError())
            }

            10.toByte() -> {
                payload as NavigateToCreateArticle
                payload.onError.accept(CommandError.genericError())
            }

            11.toByte() -> {
                payload as SwitchFunction0
                // The drawer refresh is requested before the payload is invoked, so the callback
                // runs after that request.
                MBApplication.getMainActivity().refreshDrawer()
                payload()
            }
            12.toByte() -> {
                payload as User
                // The greeting URL is handed over with both boolean flags false and an
                // ErrorConsumer of kind 22.
                UrlUtil.handleUrl(payload.greetingPopupUrl, false, false, ErrorConsumer(22))
            }

            13.toByte() -> {
                payload as MainFragment
                payload.viewModel.getProfileTab().rerenderView()
            }

            14.toByte() -> {
                payload as MicrophoneMeter
                // Polling stops once isMicrophoneLive is false: no reading is taken and no next
                // run is scheduled.
                if (payload.isMicrophoneLive) {
                    val recorder = payload.recorder
                    // A null recorder skips the reading but still schedules the next poll.
                    if (recorder != null) {
                        val amplitude = recorder.maxAmplitude.toDouble()
                        // A zero amplitude is skipped since log10(0) is negative infinity;
                        // otherwise the callback gets 20·log10(amplitude), so 1000 gives 60.0 and
                        // 1 gives 0.0.
                        if (amplitude > 0) {
                            payload.levelCallback.accept(20.0 * log10(amplitude))
                        }
                    }
                    // Schedules a new kind-14 action on the same meter after a delay of 200, which
                    // repeats this check until the microphone is no longer live.
                    AppUtil.runAfterDelay(200L, DispatchAction(payload, 14))
                }
            }

            15.toByte() -> {
                payload as NetworkPusherEventListener
                // dispatch runs in a coroutine on the listener's own scope, so runThrows returns
                // without waiting for it.
                payload.scope.launch {
                    payload.dispatch()
                }
            }

            16.toByte() -> {
                payload as PairConversationDetailFragment
                payload.runPendingAction()
            }

            17.toByte() -> {
                payload as PastDuePopup
                payload.viewModel.onActionFinished()
            }
            18.toByte() -> {
                payload as ActionRunnerCallback
                PaymentController.onBundleBuyOrCancel(payload)
            }
            19.toByte() -> {
                payload as PlanLinkAttachmentDefaultComponent
                // Cases 19 to 22 repeat one rule for plan and poll attachments in default and
                // small form: a click handler on the model wins; without one, the embedded link is
                // marked read and then its URL is opened.
                if (payload.model.hasClickHandler()) {
                    payload.model.signalClick()
                }
                else {
                    payload.model.planLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl(payload.model.planLinkAttachment.url)
                }
            }
            20.toByte() -> {
                payload as PlanLinkAttachmentSmallComponent
                if (payload.model.hasClickHandler()) {
                    payload.model.signalClick()
                }
                else {
                    payload.model.planLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl(payload.model.planLinkAttachment.url)
                }
            }
            21.toByte() -> {
                payload as PollLinkAttachmentDefaultComponent
                if (payload.model.hasClickHandler()) {
                    payload.model.signalClick()
                }
                else {
                    payload.model.pollLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl(payload.model.pollLinkAttachment.url)
                }
            }
            22.toByte() -> {
                payload as PollLinkAttachmentSmallComponent
                if (payload.model.hasClickHandler()) {
                    payload.model.signalClick()
                }
                else {
                    payload.model.pollLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl(payload.model.pollLinkAttachment.url)
                }
            }
            23.toByte() -> {
                payload as RunnableAction
                payload.run()
            }
            24.toByte() -> {
                payload as ComposerBarModel
                payload.markIdle()
            }
            25.toByte() -> {
                payload as PostDetailFragmentModel
                payload.notifyCardChanged()
            }
            26.toByte() -> {
                payload as PostAction
                payload.run()
            }
            27.toByte() -> {
                payload as PostNavigationBuilder
                payload.navigate()
            }
            28.toByte() -> {
                payload as PriceBreakdownDriver
                // The about screen opens only while external onboarding is active; otherwise this
                // case does nothing.
                if (ExternalOnboarding.isActive()) {
                    Timber.d("Plan Name Clicked")
                    // The lite about fragment is built from the bundle data of the driver's
                    // source.
                    FragmentNavigator.showFragment(
                        ExternalPlanAboutFragment.createLite(payload.source.bundleData)
                    )
                }
            }
            else -> {
                // Every kind not listed above, such as 29 or a negative byte, lands here, so the
                // payload must then be a DeferredFunction.
                payload as DeferredFunction
                payload.invoke()
            }
        }
    }
}
