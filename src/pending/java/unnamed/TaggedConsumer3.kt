/*
 * Routes one callback value to one of 29 behaviours chosen by the byte tag, reusing the two values
 * captured at construction as that behaviour's context. Each tag fixes which runtime types first,
 * second and the incoming parameter must have, and the casts at the top of each branch throw
 * ClassCastException if a caller pairs a tag with the wrong values. The behaviours cover member
 * fetches, sign-in and network refresh results, file downloads, view binding, settings navigation,
 * plan purchase, tooltip placement, conversation menus and updates, composer attachments and
 * wallet confirmation. No state is kept between calls beyond what the captured objects hold, so
 * one instance can be invoked repeatedly.
 */
package unnamed

import android.app.DownloadManager
import androidx.viewbinding.ViewBinding
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNOptional
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.AssetData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.databinding.ComponentAvatarDetailBinding
import com.syrino.android.extensions.gone
import com.syrino.android.extensions.visible
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationListFilter
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.data.ReadState
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.fragments.shouldRecordChatSearchOpened
import com.syrino.android.features.chat.services.ChatMessagesServiceImpl
import com.syrino.android.features.chat.services.ConversationStarterServiceImpl
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCaseImpl
import com.syrino.android.features.chat.usecases.GetMessagesUseCaseImpl
import com.syrino.android.features.cohost.screens.CohostConversationDetailFragment
import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.media.attachments.audio.NativeAudioAttachmentComponent
import com.syrino.android.features.media.attachments.video.VideoAttachmentComponent
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.features.payments.components.PriceBreakdownComposite
import com.syrino.android.features.payments.screens.BaseAboutPlanFragment
import com.syrino.android.features.peopleexplorer.components.AvatarDetailComponent
import com.syrino.android.features.peopleexplorer.components.AvatarDetailModel
import com.syrino.android.features.settings.components.SettingsEditModel
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.features.web3.components.ConfirmWalletComposite
import com.syrino.android.features.web3.components.ConfirmWalletModel
import com.syrino.android.features.web3.connection.BaseWalletConnector
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.OsUtil
import com.syrino.android.ui.components.ChildrenHostComponent
import com.syrino.android.ui.components.LinkModel
import com.syrino.android.ui.components.TooltipComponent
import com.syrino.android.ui.components.TooltipModel
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.BaseAboutFragment
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Serializable consumer that picks one of several callbacks by [type], using [first] and [second] as captured values.
 */
@Suppress("UNCHECKED_CAST")
class TaggedConsumer3<T, U, V>(
    @JvmField val first: T,
    @JvmField val second: U,
    @JvmField val type: Byte
) : MNConsumer<V>, Serializable {

    /**
     * Dispatches on the tag widened to Int; any tag outside 0 to 28, including negative byte
     * values, falls through to the conversation-list menu handler at the end.
     */
    override fun acceptThrows(param: V) {
        // Each branch first casts first, second and param to the types that tag expects, then acts
        // on them; a branch returning early leaves every captured object untouched.
        when (type.toInt()) {
            // Starts a member query for the fragment's space using the captured query options,
            // handing the same result consumer to two MembersFetchCallback instances that differ
            // only by tag, 0 and 1.
            0 -> {
                val fragment = first as AboutFlexSpaceFragment
                val options = second as MemberQueryOptions
                val callback = param as MNConsumer<Int>

                // The space id is read from the fragment at call time, so the query targets
                // whatever space the fragment holds when this callback fires, not when it was
                // built.
                NetworkPresenter.getSpaceAllMembers(fragment,
                                                    fragment.space.id,
                                                    1,
                                                    10,
                                                    options,
                                                    null,
                                                    null,
                                                    MembersFetchCallback(fragment, callback, 0),
                                                    MembersFetchCallback(fragment, callback, 1))
            }
            // Handles a session result: on success the captured refresh action runs, and on
            // failure the result is passed on to the captured consumer.
            1 -> {
                val runnable = first as NetworkRefreshAction
                val password = second as MNConsumer<AppSessionResult>
                val result = param as AppSessionResult

                // Only a successful result continues to the next refresh step, which the warning
                // below states as not attempting the user refresh after a failed network refresh.
                if (result.isSuccess) {
                    runnable.run()
                } else {
                    Timber.w("Failed to refresh network. Not attempting user refresh.")
                    MNCallback.safeInvoke(password, result)
                }
            }
            // Stores a freshly obtained Google token as the only credential set through this path.
            2 -> {
                val credentialsValue = first as ExternalUserCredentials
                val successful = second as MNAction
                val token = param as String

                Timber.d("Google Authorization Successful")

                // The four clear calls run before the token is stored, so sign-in material left
                // from an email, password, mobile-token or other external login does not sit next
                // to the new Google credential.
                credentialsValue.clearEmailCredentials()
                credentialsValue.clearPassword()
                credentialsValue.clearMobileUserAccessToken()
                credentialsValue.clearExternalCredentials()
                credentialsValue.setGoogleCredential(token)

                // The success action runs only after the credential object has been updated, so it
                // can read the new Google credential.
                MNCallback.safeInvoke(successful)
            }
            // Turns a token-retrieval error into a sign-in failure result for the captured error
            // consumer.
            3 -> {
                val errorCallback = first as MNConsumer<AppSessionResult>
                val credentials = second as ExternalUserCredentials
                val commandError = param as CommandError

                Timber.w("Failed to retrieve a user token from the provided credentials!")

                // The failure result records whether the captured credentials held a password and
                // whether they held external credentials, alongside the command error.
                val response = AppSessionResult.signInFailure(commandError,
                                                              credentials.hasPassword(),
                                                              credentials.hasExternalCredentials())

                MNCallback.safeInvoke(errorCallback, response)
            }
            // Stores a fetched network into a shared reference cell and then signals that it is
            // set.
            4 -> {
                val model = first as Ref.ObjectRef<NetworkData>
                val onSet = second as () -> Unit
                val data = param as NetworkData

                Timber.d("Network Fetch Successful")

                // The element is written before onSet runs, so code invoked from onSet that reads
                // the same Ref sees the new data rather than the previous value or null.
                model.element = data

                onSet.invoke()
            }
            // Reports a network fetch failure through the captured error function, gated by the
            // captured flag.
            5 -> {
                val atomicBoolean = first as AtomicBoolean
                val error = second as (Throwable) -> Unit
                val fetchError = param as CommandError

                Timber.w("Failed to fetch the network for activation: " + fetchError.message)

                // A flag that is still false is set to true and the error is reported; while it
                // stays true, further failures sharing this flag are only logged.
                if (atomicBoolean.get() == false) {
                    atomicBoolean.set(true)
                    error.invoke(fetchError)
                }
            }
            // Continues sign-in with returned user data, inserting a multi-factor verification
            // step when the server asks for it.
            6 -> {
                val present = first as OnboardingDoneHandler
                val callbackCode = second as MNConsumer<Boolean>
                val userData = param as UserData

                // The continuation object, built with tag 8, is the same in both paths, so the
                // step after sign-in is identical whether or not verification happens first.
                val continueToLogin = AuthSuccessCallback(present, userData, 8)

                // When verification is required, the new user token and TOTP setup are passed to
                // the session, and the continuation plus the Boolean consumer are wrapped together
                // for whatever comes after verification.
                if (userData.mfaRequired) {
                    AppSession.requestMfaVerification(userData.newUserToken,
                                                      userData.mfaTotpSetup,
                                                      DispatchLambda2(continueToLogin, callbackCode, 6))
                } else {
                    continueToLogin.invoke()
                }
            }
            // Starts a prepared download once the caller reports whether storage access was
            // granted.
            7 -> {
                val fileData = first as AssetData
                val request = second as DownloadManager.Request
                val canDownload = param as Boolean

                // Both refusal paths show the same download-directory warning and return before
                // the download service is touched, so nothing is queued.
                if (!canDownload) {
                    Timber.w("Download Aborted. User did not give permission!")
                    ToastUtil.showWarning(R.string.error_download_directory)

                    return
                }

                // The directory is checked only after permission is granted; a missing downloads
                // directory aborts the same way as a denied permission.
                if (!OsUtil.checkDownloadsDirectory()) {
                    Timber.w("Download Aborted. Download Directory Not Found!")
                    ToastUtil.showWarning(R.string.error_download_directory)

                    return
                }

                val managerService = AppUtil.getDownloadService()

                // The start toast and log come before the enqueue call, so they appear even if
                // enqueueing then fails.
                ToastUtil.showDefault(R.string.downloading_start_ellipsis)
                Timber.d("Starting File Download: %s", fileData.assetUrl)

                managerService.enqueue(request)
            }
            // Lazily installs a view binding on an auto-binding component when the Boolean says
            // to.
            8 -> {
                val component = first as AutoComponentViewBinding
                val bindingInit = second as () -> ViewBinding
                val shouldInject = param as Boolean

                // With false the factory is never called and any binding already on the component
                // is kept.
                if (shouldInject) {
                    component.binding = bindingInit.invoke()
                }
            }
            // Fills in an avatar's similarity text once it arrives and swaps the spinner for the
            // description.
            9 -> {
                val avatarDetailComponent = first as AvatarDetailComponent
                val binding = second as ComponentAvatarDetailBinding
                val avatarDetailsModel = avatarDetailComponent.model as AvatarDetailModel
                val similarities = param as String

                // The text is saved on the avatar model as well as shown, so a later render of the
                // same model can show it without a new fetch.
                avatarDetailsModel.avatar.setSimilarities(similarities)

                binding.avatarDescription.setText(similarities)

                // Making the description visible and hiding the spinner together keeps the loading
                // indicator and the result from showing at the same time.
                binding.avatarDescription.visible()
                binding.spinnerView.gone()
            }
            // Opens settings for the space shown on the about screen, choosing the screen by the
            // fragment's space type.
            10 -> {
                val aboutFragment = first as BaseAboutFragment
                val groupSpace = second as OwnableSpace
                val linkModel = param as LinkModel

                // A Network space opens the general settings root; a FlexSpace opens space
                // management for the captured space; any other space type does nothing.
                if (aboutFragment.space is Network) {
                    Timber.v("Launching General Settings")
                    FragmentNavigator.showFragment(SettingsRootFragment())
                } else if (aboutFragment.space is FlexSpace) {
                    Timber.v("Launching Space Settings for: %s", groupSpace.name)
                    SpaceManagementFragment.create(groupSpace as FlexSpace).show()
                }
            }
            // Handles a buy tap on a plan screen, with two early exits before the purchase flow.
            11 -> {
                val buyButtonFragment = first as BaseAboutPlanFragment
                val priceBreakdownComposite = second as PriceBreakdownComposite
                val buyButtonData = param as PlanData

                // The fragment's own disable check comes first, so a disabled buy button exits
                // silently without the token-gated warning.
                if (buyButtonFragment.shouldDisableBuy()) {
                    return
                }

                // Token-gated plans are refused on this platform with a warning toast, and the
                // purchase handler is never reached.
                if (buyButtonData.isTokenGated) {
                    ToastUtil.showWarning(MNString.fromStringRes(R.string.plan_not_available_on_this_platform))
                    return
                }

                // The price breakdown's current model is handed to the fragment along with the
                // plan data, so the purchase uses the breakdown as shown when the tap is handled.
                val buyButtonModel = priceBreakdownComposite.model
                buyButtonFragment.onBuyButtonClicked(buyButtonModel, buyButtonData)
            }
            // Places a tooltip horizontally over the split container's right side, or over the
            // screen centre when there is no right component.
            12 -> {
                val screen = first as BaseAboutPlanFragment
                val refTooltip = second as Ref.ObjectRef<TooltipComponent>
                val splitContainer = param as HorizontalSplitContainerComponent

                // An empty reference means the tooltip has not been created yet, so positioning is
                // skipped.
                val element = refTooltip.element ?: return

                val rightComponent = splitContainer.rightComponent
                val centerX: Int
                if (rightComponent != null) {
                    centerX = rightComponent.xCenterOnScreen
                } else {
                    centerX = Config.getScreenHorizontalCenter(screen.viewContext)
                }

                val tooltip = element.model as TooltipModel
                // The position is made relative to the container by subtracting its screen x; for
                // example a right component centred at 540 in a container starting at 40 gives an
                // x position of 500.
                tooltip.setXPosition(centerX - splitContainer.xOnScreen)
                       .show()
                       .markDirty()

                // The model is marked dirty before renderAndPopulate, so the component redraws
                // with the new position and visibility.
                element.renderAndPopulate()
            }
            // Handles a failed suggestion send by running the captured cleanup first and then
            // passing the error to the conversation screen.
            13 -> {
                val eventHandler = first as () -> Unit
                val suggestionScreen = second as BaseConversationDetailFragment
                val sendError = param as CommandError

                Timber.e("Failed to send suggestion: " + sendError.message)

                eventHandler.invoke()

                // The fragment's error handling gets an ErrorAction built with tag 24 as its
                // follow-up.
                suggestionScreen.handleError(sendError, ErrorAction(24))
            }
            // Acts on an event id chosen from a conversation detail screen's more menu; ids other
            // than the four listed are ignored.
            14 -> {
                val conversationDetailFragment = first as BaseConversationDetailFragment
                val titleComponent = second as TitleComponent
                val eventId = param as String

                when (eventId) {
                    "BOOKMARK" -> {
                        // Bookmarking toggles on the current bookmark state, and each request gets
                        // a ConversationAction whose tag tells unbookmark (4) from bookmark (5).
                        if (conversationDetailFragment.conversation.isBookmarked) {
                            conversationDetailFragment.conversation
                                                      .unbookmark(conversationDetailFragment,
                                                                  ConversationAction(conversationDetailFragment, 4))
                        } else {
                            conversationDetailFragment.conversation
                                                      .bookmark(conversationDetailFragment,
                                                                ConversationAction(conversationDetailFragment, 5))
                        }
                    }
                    "ARCHIVE" -> {
                        conversationDetailFragment.conversation
                                                  .archive(conversationDetailFragment,
                                                           ConversationAction(conversationDetailFragment, 3))
                    }
                    "BLOCK" -> {
                        // BLOCK only navigates back from the detail screen; this branch makes no
                        // block request.
                        FragmentNavigator.handleBackPressed()
                    }
                    "MUTE" -> {
                        // The title component is passed to the mute callback along with the
                        // fragment, so that callback can reach the title after the toggle.
                        conversationDetailFragment.conversation.toggleMute(conversationDetailFragment,
                                                                           ToggleMuteAction(conversationDetailFragment,
                                                                                            titleComponent,
                                                                                            7))
                    }
                }
            }
            // Opens the more menu that matches the conversation's kind, passing the captured
            // String consumer to receive the chosen event id.
            15 -> {
                val fragment = first as BaseConversationDetailFragment
                val titleAndLinkEventHandler = second as TaggedConsumer3<*, *, String>
                val iconGutterModel = param as IconGutterModel

                // Kinds are tested in order: single user, group, all-member, then thread; the
                // first match wins and a conversation matching none shows no menu.
                if (fragment.conversation.isSingleUser) {
                    val otherMember: PersonThinData? = fragment.conversation.pairedMember

                    // A single-user conversation whose paired member is null shows no menu at all,
                    // since the pair menu needs a person built from that member.
                    if (otherMember != null) {
                        DialogUtil.showPairConversationMoreMenu(Person.create(otherMember),
                                                                fragment.viewModel.conversationId,
                                                                fragment.conversation.isMuted,
                                                                titleAndLinkEventHandler)
                    }

                } else if (fragment.conversation.isGroupChat) {
                    DialogUtil.showGroupConversationMoreMenu(fragment.viewModel.conversationId,
                                                             fragment.conversation.isMuted,
                                                             titleAndLinkEventHandler)
                } else if (fragment.conversation.isAllMemberChat) {
                    DialogUtil.showAllMemberChatConversationMoreMenu(fragment.viewModel.conversationId,
                                                                     fragment.conversation.isMuted,
                                                                     titleAndLinkEventHandler)

                } else if (fragment.conversation.isThread) {
                    DialogUtil.showThreadConversationMoreMenu(fragment.viewModel.conversationId,
                                                              fragment.conversation.isMuted,
                                                              titleAndLinkEventHandler)
                }
            }
            // Hands a cohost send error to the fragment's error handling, with the captured action
            // wrapped as the follow-up (tag 0).
            16 -> {
                val cohostConversationDetailFragment = first as BaseConversationDetailFragment
                val removeFromListAction = second as MNAction
                val error = param as CommandError

                cohostConversationDetailFragment.handleError(error, ErrorActionCallback(removeFromListAction, 0))
            }
            // Clears the settings row's busy state and forwards the outcome unchanged.
            17 -> {
                val model = first as SettingsEditModel
                val resultConsumer = second as MNConsumer<Boolean>
                val result = param as Boolean

                // The model is marked idle before the result is forwarded, whether the result is
                // true or false.
                model.markIdle()
                MNCallback.safeInvoke(resultConsumer, result)
            }
            // Passes the wallet connector's message, encoded as JSON, and the incoming string to
            // the captured two-argument bridge, in that order.
            18 -> {
                val bridge = first as MNBiConsumer<String, String>
                val walletConnector = second as BaseWalletConnector
                val data1 = param as String

                bridge.accept(walletConnector.message.toJsonString(), data1)
            }
            // Adds a batch of components to a container and then runs the captured completion
            // action once.
            19 -> {
                val containerComponent = first as ChildrenHostComponent
                val batchChildren = second as MNAction
                val children = param as List<BaseComponent<*, *>>

                // Children are added in list order; an empty list adds nothing but the completion
                // action still runs.
                for (child in children) {
                    containerComponent.addChild(child)
                }

                MNCallback.safeInvoke(batchChildren)
            }
            // Applies a live chat payload to a cohost conversation screen.
            20 -> {
                val groupChatDetailFragment = first as CohostConversationDetailFragment
                val fragmentConversation = second as Conversation
                val conversationUpdate = param as ChatMessagePayload

                // A new message builds a fresh Conversation from that message with new message and
                // starter use cases, and posts it to the UI thread together with the payload (tag
                // 9).
                if (conversationUpdate.isNewMessage) {
                    val updatedConversation = Conversation.create(conversationUpdate.message,
                                                                  GetMessagesUseCaseImpl(ChatMessagesServiceImpl()),
                                                                  GetConversationStarterUseCaseImpl(ConversationStarterServiceImpl()))

                    AppUtil.runOnUiThread(UiThreadTask(groupChatDetailFragment,
                                                       updatedConversation,
                                                       conversationUpdate,
                                                       9))

                    // After posting, the captured conversation is marked read when the fragment
                    // allows it, otherwise new messages are fetched instead; the two are
                    // alternatives, never both.
                    if (groupChatDetailFragment.shouldMarkMessagesRead()) {
                        fragmentConversation.markRead(groupChatDetailFragment,
                                                      MarkReadCallback(groupChatDetailFragment, 4))
                    } else {
                        groupChatDetailFragment.fetchNewMessages()
                    }
                } else {
                    // A payload that is not a new message is treated as an update to a thread
                    // message and goes to the fragment directly.
                    groupChatDetailFragment.applyThreadMessageUpdate(conversationUpdate.message)
                }
            }
            // Closes the loading dialog and reports the captured error only when the Boolean
            // result is false.
            21 -> {
                val callbackAction = first as MNConsumer<Throwable>
                val fetchError = second as Throwable
                val users = param as Boolean

                // The dialog is closed on both outcomes, so a true result ends the flow with the
                // dialog closed and no error reported.
                LoadingDialog.close()
                if (!users) {
                    MNCallback.safeInvoke(callbackAction, fetchError)
                }
            }
            // Attaches picked cover art to the audio post in the composer's draft.
            22 -> {
                val componentComposer = first as ComposerComponent
                val audioComponent = second as NativeAudioAttachmentComponent

                val optionalCoverArtFile = param as MNOptional<LocalFileInfo>
                val coverArtFile = optionalCoverArtFile.value

                // An empty optional means no file was chosen, and the draft is left unchanged.
                if (coverArtFile == null) {
                    return
                }

                val updatedDraftData = componentComposer.model as ComposerComponentModel
                val audioPostData = updatedDraftData.draftPost

                // The attach call gets the composer's subscription context, an
                // AudioCoverArtCallback tied to the composer and audio component (tag 2), and a
                // ResultSink with tag 9.
                audioPostData.attachAudioCoverArt(componentComposer.subscriptionContext,
                                                  coverArtFile,
                                                  AudioCoverArtCallback(componentComposer, audioComponent, 2),
                                                  ResultSink(9))
            }
            // Attaches a picked video file to the composer's draft post; an empty optional does
            // nothing.
            23 -> {
                val composerComponent = first as ComposerComponent
                val videoAttachmentComponent = second as VideoAttachmentComponent
                val videoFile = param as MNOptional<LocalFileInfo>
                val videoFileInfo = videoFile.value

                if (videoFileInfo != null) {
                    // The callback links the video component to the composer, and a ResultSink
                    // with tag 10 is passed next to it to the draft's attach call.
                    val attachmentCallback = VideoAttachmentCallback(videoAttachmentComponent, composerComponent)
                    val attachmentSink = ResultSink(10)
                    val draft = (composerComponent.model as ComposerComponentModel).draftPost
                    draft.attachAsset(composerComponent.subscriptionContext,
                                      attachmentCallback,
                                      attachmentSink,
                                      videoFileInfo)
                }
            }
            // Marks the purchase button busy and then hands control to the wallet confirmation
            // handler, if one is set.
            24 -> {
                val purchaseButton = first as ButtonModel
                val connectWalletComposite = second as ConfirmWalletComposite
                val walletComposite = param as ButtonModel

                purchaseButton.markBusy()

                val confirmModel = connectWalletComposite.model as ConfirmWalletModel
                val onConfirmClickHandler = confirmModel.onConfirmClickHandler
                if (onConfirmClickHandler != null) {
                    // The handler receives an action that targets the purchase button (tag 0), so
                    // the button's busy state can be cleared from there once confirmation
                    // finishes.
                    onConfirmClickHandler.accept(MarkModelIdleAction(purchaseButton, 0))
                }
            }
            // Replaces the conversation's user list with the fetched items and then runs the
            // follow-up action.
            25 -> {
                val conversationData = first as ConversationData
                val afterFetchUsersAction = second as MNAction
                val membersSelected = param as ListData<PersonThinData>

                // Assignment replaces the whole user list rather than merging, so users not in the
                // fetched page are dropped from the conversation data.
                conversationData.users = membersSelected.items
                MNCallback.safeInvoke(afterFetchUsersAction)
            }
            // Handles a failed read-state change by applying the captured read state to the
            // conversation and logging the error.
            26 -> {
                val chatConversation = first as Conversation
                val attemptedReadState = second as ReadState
                val passwordError = param as CommandError

                chatConversation.applyReadState(attemptedReadState)
                Timber.w("markAsUnread failed: " + passwordError.message)
            }
            // Forwards a returned message as a payload while keeping the original payload's
            // new-message flag.
            27 -> {
                val originalPayload = first as ChatMessagePayload
                val payloadConsumer = second as PayloadConsumer
                val discardedMessage = param as ChatMessageData

                // A missing or non-positive interaction id is filled from the original message;
                // for example an id of 0 with an original id of 42 becomes 42, while a returned id
                // of 7 is kept.
                if (discardedMessage.interactionId <= 0L) {
                    discardedMessage.interactionId = originalPayload.message.interactionId
                }

                payloadConsumer.accept(ChatMessagePayload(originalPayload.isNewMessage, discardedMessage))
            }
            // Opens search on the conversation list and hides the title's right-side icons.
            28 -> {
                val conversationListFragment = first as ConversationListFragment
                val searchTitle = second as TitleModel
                val searchIcon = param as IconGutterModel

                conversationListFragment.toggleSearch(true)

                // The search-opened event is recorded only when the current filter qualifies,
                // while the search toggle and icon hiding happen for every filter.
                if (shouldRecordChatSearchOpened(conversationListFragment.getCurrentFilter())) {
                    conversationListFragment.getSearchTracker().onSearchOpened()
                }

                searchTitle.togglePrimaryRightGone()
                searchTitle.toggleSecondaryRightGone()
                // Marking the title dirty after both toggles makes the hidden icons take effect on
                // the next render.
                searchTitle.markDirty()
            }
            else -> {
                // Acts on an event id from a conversation row's menu in the list; ids other than
                // the four listed are ignored.
                val conversation = first as Conversation
                val listFragment = second as ConversationListFragment
                val eventId = param as String

                when (eventId) {
                    "BOOKMARK" -> {
                        if (conversation.isBookmarked) {
                            // When unbookmarking while the list shows bookmarked items only, the
                            // row is removed from the shared list before the request is sent, so
                            // it disappears at once.
                            val shouldRemoveFromList = listFragment.getFilter() == ConversationListFilter.BOOKMARKED

                            val foundIndex = Conversations.conversations.indexOf(conversation)

                            // indexOf returns -1 when the conversation is not in the list, which
                            // becomes null, so nothing is removed; a found index such as 3 is
                            // removed and passed on.
                            val savedIndex: Int? = if (foundIndex < 0) null else foundIndex
                            if (shouldRemoveFromList && savedIndex != null) {
                                Conversations.conversations.removeAt(savedIndex)
                            }

                            // The callback receives the removal flag and the saved index, so it
                            // has the position the row was taken from.
                            conversation.unbookmark(listFragment,
                                                  UnbookmarkCallback(conversation,
                                                                     shouldRemoveFromList,
                                                                     savedIndex,
                                                                     1))
                        } else {
                            // Bookmark, archive and mute requests share ConversationResultAction,
                            // with tags 5, 3 and 4 telling them apart.
                            conversation.bookmark(listFragment,
                                                ConversationResultAction(conversation, 5))
                        }
                    }
                    "ARCHIVE" -> {
                        conversation.archive(listFragment,
                                           ConversationResultAction(conversation, 3))
                    }
                    "MUTE" -> {
                        conversation.toggleMute(listFragment,
                                              ConversationResultAction(conversation, 4))
                    }
                    "MARK_UNREAD" -> {
                        // MARK_UNREAD only writes a debug log here; no read-state request is made
                        // in this branch.
                        Timber.d("Conversation " + conversation.id + " marked as unread from list menu")
                    }
                }
            }
        }
    }
}
