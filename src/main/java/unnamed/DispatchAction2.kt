/*
 * Packs a deferred action into one serializable object: the byte kind picks a branch in runThrows,
 * and the untyped receiver and argument are cast to the types that branch expects. The object is
 * built first and does nothing until runThrows is called through the MNAction contract. Every
 * branch casts both fields when it runs, so a kind paired with the wrong receiver or argument
 * types fails with a ClassCastException at run time, never at construction. Any kind outside 0 to
 * 28, negative bytes included, reaches the last branch, a synchronous debounce.
 */
package unnamed

import android.content.Intent
import com.syrino.android.R
import com.syrino.android.app.analytics.ImpressionsTracker
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.data.constants.AppState
import com.syrino.android.data.json.VideoTranscodingFinishedData
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.models.User
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment
import com.syrino.android.features.content.shared.LegacyPromoCardComponent
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.flexspaces.data.pusher.UserJoinedSpaceEventData
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.flexspaces.presenters.network.pusher.events.FlexSpacePusherEventListener
import com.syrino.android.features.invite.adapters.models.Contacts
import com.syrino.android.features.invite.screens.InviteContactsFragment
import com.syrino.android.features.live.components.LiveBroadcastLoadingModel
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.live.views.fragments.LiveSpaceInviteFragment
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.members.compose.screens.GeneralMembersListRouting
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.ExternalOnboardingNavigator
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingScreen
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPaidScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPrivateScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalScreeningQuestionsFragmentModel
import com.syrino.android.features.payments.screens.InternalPlanAboutFragment
import com.syrino.android.features.web3.screens.ExternalWalletConfirmationModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.recycler.ComponentAdapter.ComponentViewHolder
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.dialogs.MBDialog
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.Serializable
import java.util.Locale

/** Runs one of several deferred actions, selected by [kind], on [receiver] with [argument]. */
class DispatchAction2 : MNAction, Serializable {
    /**
     * Chooses the branch in runThrows; 0 to 28 each have their own branch and every other byte
     * value runs the fallback debounce.
     */
    val kind: Byte
    /**
     * Receiver and argument are untyped; each branch casts them to the types it needs, so their
     * real types must match what that kind expects.
     */
    val receiver: Any?
    val argument: Any?

    constructor(
        arg: String,
        context: InternalPlanAboutFragment
    ) {
        // Fixes kind 10, whose branch opens the filtered member list using this fragment, with arg
        // passed as the first id.
        kind = 10.toByte()
        receiver = context
        argument = arg
    }

    /**
     * Nothing is checked here; the caller must pair kind with a receiver and argument of the types
     * its branch casts to.
     */
    constructor(receiver: Any?, argument: Any?, kind: Byte) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * All branches cast with unchecked casts when the action runs, so a mismatch surfaces here
     * rather than where the action was built.
     */
    override fun runThrows() {
        when (kind) {
            // Kind 0: the nullable id becomes the onboarding entry link, and the steps run in this
            // order: prepare the launch, restart onboarding with that id, then begin the
            // multi-tenant strategy at network discovery.
            0.toByte() -> {
                val external = receiver as ExternalOnboardingNavigator
                val id = argument as String?
                Timber.d("Entering Onboarding at Network Discovery...")

                // The second flag is true whenever the current app state is anything other than
                // NORMAL.
                ExternalOnboardingNavigator.prepareForLaunch(true, App.getCurrentState() != AppState.NORMAL)
                ExternalOnboarding.restartWithNetworkDiscoveryEntryLink(id)

                external.beginStrategy(
                        ExternalOnboardingStrategy.LAUNCH_MULTI_TENANT,
                        ExternalOnboardingScreen.NETWORK_DISCOVERY
                )
            }
            // Kinds 1, 2 and 11 share one pattern: hide the keyboard, run the wrapped action, then
            // move the screening-questions model forward; only the model type differs.
            1.toByte() -> {
                val dispatchAction = receiver as MNAction
                val fragmentModel = argument as ExternalPaidScreeningQuestionsFragmentModel
                AppUtil.hideKeyboard()
                dispatchAction.run()
                // goForward is called only after the wrapped action's run returns.
                fragmentModel.goForward()
            }
            2.toByte() -> {
                val dispatchAction = receiver as MNAction
                val fragmentModel = argument as ExternalPrivateScreeningQuestionsFragmentModel
                AppUtil.hideKeyboard()
                dispatchAction.run()
                fragmentModel.goForward()
            }
            // Kind 3: the sign-up model submits and is handed the argument action.
            3.toByte() -> (receiver as ExternalSignUpFragmentModel).submitSignUp(argument as MNAction)
            // Kind 4 follows the same run-then-advance pattern as kind 1, but leaves the keyboard
            // alone.
            4.toByte() -> {
                val action = receiver as MNAction
                val model = argument as ExternalWalletConfirmationModel
                action.run()
                model.goForward()
            }
            // Kind 5: the feed card is refreshed for every transcoding notice, but the success
            // toast shows only when the current user created the video and the status equals
            // complete exactly, with case counted.
            5.toByte() -> {
                val post = receiver as PostCard
                val finishedData = argument as VideoTranscodingFinishedData
                Feed.refreshCard(post)
                if (finishedData.creatorId == User.current().id && finishedData.assetStatus == "complete") {
                    ToastUtil.showSuccess(R.string.video_processing_done_toast_message)
                }
            }
            // Kind 6 hands the event card to the consumer unchanged; kind 23 does the same for
            // live spaces.
            6.toByte() -> {
                val consumerEvent = receiver as MNConsumer<EventCard>
                val eventCard = argument as EventCard
                consumerEvent.accept(eventCard)
            }
            // Kind 7, after joining a space: show the toast, refresh the fragment from its own
            // space info, then set the join button idle and hide it.
            7.toByte() -> {
                val fragment = receiver as FlexSpaceFragment
                val joinButtonModel = argument as ButtonModel
                ToastUtil.showDefault(R.string.joined)
                fragment.refreshSpace(fragment.spaceInfo)
                joinButtonModel.markIdle()
                joinButtonModel.gone()
            }
            8.toByte() -> {
                val joinedSpaceListener = receiver as FlexSpacePusherEventListener
                val joinData = argument as UserJoinedSpaceEventData
                // The handler runs in a coroutine on the listener's own scope, so this branch
                // returns without waiting for the join event to be handled.
                joinedSpaceListener.coroutineScope.launch { joinedSpaceListener.handleUserJoinedSpace(joinData) }
            }
            // Kind 9: each listed entry hash id is removed from the tracker's impressions; an
            // empty list changes nothing.
            9.toByte() -> {
                val impressionsTracker = receiver as ImpressionsTracker
                for (entryHashId in argument as List<Long>) {
                    impressionsTracker.impressions.remove(entryHashId)
                }
            }
            // Kind 10 opens the general member list filtered by the argument id and the fragment's
            // space, with query options built from the fragment's presence filter.
            10.toByte() -> {
                val id = argument as String
                val fragment = receiver as InternalPlanAboutFragment
                FragmentNavigator.showFragment(
                        GeneralMembersListRouting.forBundleMembersFiltered(
                                id,
                                fragment.space.id,
                                MemberQueryOptions.create(fragment.presenceFilterID)
                        )
                )
            }
            11.toByte() -> {
                val action = receiver as MNAction
                val fragmentModel = argument as InternalScreeningQuestionsFragmentModel
                AppUtil.hideKeyboard()
                action.run()
                fragmentModel.goForward()
            }
            // Kind 12 filters the contacts by search term, matching name or phone without regard
            // to case, using Locale.ROOT so the device locale does not change the result. For
            // example, the term "an" keeps a contact named Ana. An empty term keeps every contact,
            // because every string contains the empty string.
            12.toByte() -> {
                val contactsFragment = receiver as InviteContactsFragment
                val model = argument as SearchBarModel
                val contacts = contactsFragment.contactList
                val temp = ArrayList<ContactBody>()
                for (contact in contacts) {
                    if (contact.name.lowercase(Locale.ROOT)
                                    .contains(model.searchTerm.lowercase(Locale.ROOT)) ||
                            contact.phone.lowercase(Locale.ROOT)
                                    .contains(model.searchTerm.lowercase(Locale.ROOT))
                    ) {
                        temp.add(contact)
                    }
                }
                val contactsList: List<ContactBody> = ArrayList(temp)

                // Read before updateSource so the removal below covers the rows that were shown
                // under the old source.
                val displayedCount = contactsFragment.inviteContactsListAdapter.itemCount
                contactsFragment.inviteContactsListAdapter.updateSource(Contacts.create(contactsList))

                // The removed range is sized by the rows displayed before the update and the
                // inserted range by the matches. For example, with 10 rows shown and 3 matches, 10
                // rows are removed at 0 and 3 inserted at 0.
                contactsFragment.inviteContactsListAdapter.notifyItemRangeRemoved(
                        0,
                        displayedCount
                )
                contactsFragment.inviteContactsListAdapter.notifyItemRangeInserted(
                        0,
                        contactsList.size
                )
            }
            // Kind 13 copies the search bar's term into the invite fragment's search presence.
            13.toByte() -> {
                val fragment = receiver as LiveSpaceInviteFragment
                fragment.getSearchPresence().searchTerm = (argument as SearchBarModel).searchTerm
            }
            // Kind 14, after invites are sent: the button leaves its busy state, the screen is
            // popped with a back press, and a plural toast is shown.
            14.toByte() -> {
                val buttonModel = receiver as ButtonGutterModel
                val inviteSpeakerFragment = argument as LiveSpaceInviteFragment
                buttonModel.markIdle()
                FragmentNavigator.handleBackPressed()
                // The plural form is picked by the number of selected members (for example, 1
                // versus 3), read through the fragment reference after the back press.
                ToastUtil.showSuccess(
                        MNString.fromPluralStringRes(
                                R.plurals.invite_sent,
                                inviteSpeakerFragment.getInviteSelection().memberList.size
                        )
                )
            }
            // Kind 15 calls the receiver function with the deep link result; the function-type
            // cast is unchecked.
            15.toByte() -> (receiver as (DeepLinkResult) -> Unit).invoke(argument as DeepLinkResult)
            // Kind 16 refreshes the conversation list after a deletion; the message data is used
            // only in the debug log.
            16.toByte() -> {
                val conversationFragment = receiver as LegacyBaseConversationDetailFragment
                val chatMessageData = argument as ChatMessageData
                conversationFragment.updateList()
                Timber.d("Message " + chatMessageData.id + " deleted successfully")
            }
            // Kind 17 tells the adapter that one row was removed, at the holder's current adapter
            // position.
            17.toByte() -> {
                val adapter = receiver as LegacyComponentAdapter
                val componentViewHolder = argument as ComponentViewHolder
                adapter.notifyItemRemoved(componentViewHolder.adapterPosition)
            }
            // Kind 18, in order: collapse the promo card, run its secondary action, mark the model
            // dirty, then bind the same action to the component again.
            18.toByte() -> {
                val promoCardComponent = receiver as LegacyPromoCardComponent
                val secondaryButtonAction = argument as PendingAction
                promoCardComponent.collapse()
                secondaryButtonAction.run()
                promoCardComponent.model.markDirty()
                promoCardComponent.bindSecondaryAction(secondaryButtonAction)
            }
            // Kind 19 runs the fragment's exit action before the argument URL string is handled.
            19.toByte() -> {
                val fragment = receiver as LiveBroadcastFragment
                fragment.getExitAction().run()
                UrlUtil.handleUrl(argument as String)
            }
            // Kind 20 puts both steps in one UI-thread block: the loading adapter's components are
            // replaced with ones the fragment builds, then the model is marked dirty.
            20.toByte() -> {
                val loadingModel = receiver as LiveBroadcastLoadingModel
                val fragment = argument as LiveBroadcastFragment
                AppUtil.runOnUiThread {
                    loadingModel.getComponentAdapter()
                            .replaceComponents(fragment.buildLoadingComponents())
                    loadingModel.markDirty()
                }
            }
            // Kind 21 clears the fragment's content container, then runs the argument action on
            // the calling thread.
            21.toByte() -> {
                val fragment = receiver as LiveBroadcastFragment
                fragment.contentContainer.clearChildren()
                val runInOnUiAction = argument as MNAction
                runInOnUiAction.run()
            }
            // Kind 22 starts a meeting in order: set up the title, attach the property callback,
            // initialise the camera, mark the meeting active, then start it with the meeting data.
            // The callback is attached before the camera step, so property changes from that point
            // on reach it.
            22.toByte() -> {
                val fragment = receiver as LiveBroadcastFragment
                val meetingData = argument as ChimeMeetingData
                fragment.onSetupTitle()
                fragment.getMeetingModel()
                        .addOnPropertyChangedCallback(fragment.meetingPropertyCallback)
                fragment.getMeetingModel().initializeCamera()
                fragment.setMeetingActive(true)
                fragment.startMeeting(meetingData, true)
            }
            23.toByte() -> (receiver as MNConsumer<LiveSpace>).accept(argument as LiveSpace)
            // Kind 24 copies the search term into the participant presence of the fragment's
            // broadcast live space.
            24.toByte() -> {
                val searchBarModel = argument as SearchBarModel
                val fragment = receiver as LiveSpaceParticipantsFragment
                fragment.broadcast
                        .liveSpace
                        .participantPresence
                        .searchTerm = searchBarModel.searchTerm
            }
            // Kind 25 opens the more-menu dialog for the given attendee avatar.
            25.toByte() -> (receiver as LiveSpaceParticipantsFragment).showParticipantMoreMenuDialog(
                    argument as LiveAttendeeAvatar
            )
            // Kind 26 pops the dialog back to the fragment named by the argument fragment's parent
            // tag.
            26.toByte() -> {
                val fragment = argument as MBFragment
                (receiver as MBDialog).popToFragment(fragment.getParentTag())
            }
            // Kind 27 passes the new intent to the receiver fragment's view update.
            27.toByte() -> {
                val newIntent = argument as Intent
                (receiver as MBFragment).onUpdateFragmentView(newIntent)
            }
            // Kind 28 guards work that may finish later. When the debouncer is free, it is locked
            // and the action gets a callback built from the debouncer and 2. This branch never
            // unlocks, so the debouncer stays locked until something else releases it.
            28.toByte() -> {
                val debouncer = receiver as MNDebouncer
                val action = argument as (DebouncerCallback) -> Unit
                // While locked, the run is dropped; return leaves runThrows with nothing done.
                if (debouncer.isLocked) {
                    return
                }
                debouncer.isLocked = true
                val callback = DebouncerCallback(debouncer, 2)
                action.invoke(callback)
            }
            else -> {
                // Fallback for every other kind, a synchronous debounce: a run made from inside
                // success finds the lock set and is dropped. If success throws, the unlock line is
                // not reached.
                val debouncer = receiver as MNDebouncer
                val success = argument as () -> Unit
                if (debouncer.isLocked) {
                    return
                }
                debouncer.isLocked = true
                success.invoke()
                debouncer.unlock()
            }
        }
    }
}
