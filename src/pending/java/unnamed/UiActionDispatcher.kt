/*
 * Runs one of many small UI actions chosen by kind, casting the stored payload to the type that
 * kind expects and calling into it. Kinds 0 to 20 each map to one branch. Any other value,
 * including negatives, falls to the YourProfileFragmentModel branch. Payload and kind must match,
 * or the cast throws when runThrows runs. Some branches pass work on to SwitchedListener or
 * SwitchedInvoker with their own kind codes. Others navigate back through FragmentNavigator.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.data.models.VideoSource
import com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.events.screens.RsvpMembersFragment
import com.syrino.android.features.events.screens.RsvpMembersList
import com.syrino.android.features.feed.components.quickpost.QuickPostImagesWrapperModel
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentModel
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.video.VideoAttachmentModel
import com.syrino.android.features.media.universal.UploadController
import com.syrino.android.features.media.video.VideoManager
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.features.profile.models.preview.ProfilePreviewDialogModel
import com.syrino.android.features.profile.screens.SSOProfileDialog
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.features.settings.adapters.SettingsPurchaseListItemAdapter
import com.syrino.android.features.settings.viewmodels.SettingsPrivateResponsesFragmentModel
import com.syrino.android.features.web3.components.WalletListItemModel
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.features.welcomechecklist.components.WelcomeChecklistComposite
import com.syrino.android.features.welcomechecklist.components.WelcomeDetailComponent
import com.syrino.android.features.welcomechecklist.components.WelcomeDetailModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.TruncatableHtmlComposite
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

class UiActionDispatcher(
    val payload: Any,
    val kind: Byte
) : MNAction, Serializable {
    override fun runThrows() {
        when (kind) {
            // Kinds 0, 1 and the fallback branch do the same thing on different models: they mark
            // supplemental data as loaded.
            0    -> (payload as ProfileFragmentModel).setSupplementalDataState(SupplementalDataState.Success)
            1    -> (payload as ProfilePreviewDialogModel).setSupplementalDataState(SupplementalDataState.Success)
            2    -> (payload as QuickPostImagesWrapperModel).refreshAssetList()
            3    -> {
                val fragment = payload as RsvpMembersFragment
                val list = fragment.currentChildFragment as? RsvpMembersList
                // When the current child fragment is not an RsvpMembersList, the menu opens for
                // RsvpResponse.YES.
                val rsvpType = list?.rsvpType ?: RsvpResponse.YES
                // The menu's listener is a SwitchedListener bound to this same fragment with kind
                // 11.
                DialogUtil.showRsvpMembersListMoreMenu(fragment.menuHost, rsvpType, SwitchedListener(fragment, 11))
            }
            4    -> (payload as SSOProfileDialog).renewSession()
            5    -> {
                val component = payload as SearchBarComponent
                // A pending skip consumes this action once
                if (component.skipNextAction) {
                    component.skipNextAction = false
                } else {
                    // With no pending skip, the action behaves as a click on the close button.
                    component.onCloseClicked()
                }
            }
            6    -> {
                (payload as GifAutoplayAction).invoke()
                // This logs only after the GifAutoplayAction returns. If it throws, the message is
                // skipped.
                Timber.d("Successfully updated user Gif Autoplay toggle.")
            }
            7    -> {
                (payload as SettingsPrivateResponsesFragmentModel).isSaving.value = false
                FragmentNavigator.handleBackPressed()
                ToastUtil.showSuccess(R.string.saved)
            }
            // Returns the purchase row's navigation button to idle. The row's component model must
            // be a NavigationButtonModel.
            8    -> ((payload as SettingsPurchaseListItemAdapter.BodyAdapter.BodyViewHolder)
                .component.model as NavigationButtonModel).markIdle()

            // Kinds 9 and 10 run the same click logic for the default and the small space link
            // component.
            9    -> with(payload as SpaceLinkAttachmentDefaultComponent) {
                val attachmentModel = model as SpaceLinkAttachmentModel
                // A registered click handler takes over. Otherwise the embedded link is first
                // recorded as read and then opened through UrlUtil.
                if (attachmentModel.hasClickHandler()) {
                    attachmentModel.signalClick()
                } else {
                    attachmentModel.spaceLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl(attachmentModel.spaceLinkAttachment.url)
                }
            }
            10   -> with(payload as SpaceLinkAttachmentSmallComponent) {
                val attachmentModel = model as SpaceLinkAttachmentModel
                if (attachmentModel.hasClickHandler()) {
                    attachmentModel.signalClick()
                } else {
                    attachmentModel.spaceLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl(attachmentModel.spaceLinkAttachment.url)
                }
            }
            11   -> (payload as ThreadConversationDetailFragment).onActionFinished()
            // Does not run the composite's action directly. It posts a SwitchedInvoker of kind 18
            // for it to the UI thread.
            12   -> AppUtil.runOnUiThread(SwitchedInvoker(payload as TruncatableHtmlComposite, 18))
            13   -> (payload as UploadController).isUploadInProgress = false
            // Does nothing when onRemoveAttachment is null.
            14   -> (payload as VideoAttachmentModel).onRemoveAttachment?.run()
            // The payload is both the source and the input for resolving the playback target. Both
            // go into the intent that starts playback.
            15   -> AppUtil.startActivity(
                VideoManager.createPlaybackIntent(
                    payload as VideoSource,
                    VideoManager.resolvePlaybackTarget(payload),
                )
            )

            // Ends the busy state of the wallets list's loading text. That component's model must
            // be a TextModel.
            16   -> ((payload as WalletsListComposite).loadingComponent.model as TextModel).markBusy(false)
            17   -> (payload as WalletListItemModel).markIdle()
            18   -> {
                (payload as WebFragment).isClosing = true
                FragmentNavigator.handleBackPressed()
            }
            19   -> {
                ((payload as WelcomeDetailComponent).model as WelcomeDetailModel).toggleGone(true)
                // Besides hiding the detail, this clears the current user's
                // shouldShowWelcomeChecklistDetail flag.
                User.current().shouldShowWelcomeChecklistDetail = false
            }
            20   -> {
                val composite = payload as WelcomeChecklistComposite
                composite.model.signalOnChecklistComplete()
                // Removal happens after signalOnChecklistComplete, and the composite passes itself
                // to removeComponent.
                composite.removeComponent(composite)
            }
            else -> (payload as YourProfileFragmentModel).setSupplementalDataState(SupplementalDataState.Success)
        }
    }
}
