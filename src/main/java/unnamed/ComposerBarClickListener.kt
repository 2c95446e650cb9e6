/*
 * Handles taps on the composer bar, with the action byte fixed at construction choosing what a tap
 * does. Every branch logs through Timber and then works on the shared ComposerBarComponent. A tap
 * may commit, toggle the attachments tray, start an attachment check on the model's draft, ask for
 * microphone permission or reset the bar. The attachment checks each pass a SharedLambda(19) and
 * two ComposerBarCallback objects built on the same component with distinct codes.
 */
package unnamed

import android.view.View
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.extensions.visible
import com.syrino.android.features.content.shared.ComposerBarComponent
import com.syrino.android.presenters.permission.DevicePermissionHandler
import timber.log.Timber

class ComposerBarClickListener(private val component: ComposerBarComponent, private val action: Byte) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        // The byte is widened to Int, so codes 0 to 6 pick a branch and any other value, negative
        // ones included, falls to the close branch.
        when (action.toInt())
        {
            0 ->
            {
                Timber.d("Post/Save Button Clicked")
                component.updateCommitState()
                component.model.signalOnCommitClick()
            }

            1 ->
            {
                Timber.d("Attachments Tray Toggled")
                // The tray opens only when hasCommentsActive is false, and this branch does not
                // change that flag.
                component.setAttachmentsTrayOpen(!component.hasCommentsActive)
            }

            2 ->
            {
                Timber.d("Media Attachment Button Clicked")
                // The attachment branches differ only in the first number passed (4, 2, 3, 2) and
                // in the callback codes, so photo and GIF pass the same number.
                component.model.draft.checkAttachmentAssociatedToDraft(4,
                        SharedLambda(19.toByte()),
                        ComposerBarCallback(component, 6.toByte()),
                        ComposerBarCallback(component, 7.toByte()))
            }

            3 ->
            {
                Timber.d("Photo Attachment Button Clicked")
                component.model.draft.checkAttachmentAssociatedToDraft(2,
                        SharedLambda(19.toByte()),
                        ComposerBarCallback(component, 10.toByte()),
                        ComposerBarCallback(component, 11.toByte()))
            }

            4 ->
            {
                Timber.d("File Attachment Button Clicked")
                component.model.draft.checkAttachmentAssociatedToDraft(3,
                        SharedLambda(19.toByte()),
                        ComposerBarCallback(component, 4.toByte()),
                        ComposerBarCallback(component, 5.toByte()))
            }

            5 ->
            {
                Timber.d("GIF Attachment Button Clicked")
                // Unlike the other attachment branches, this one clears hasCommentsActive, which
                // both the tray toggle and the close branch read.
                component.hasCommentsActive = false

                component.model.draft.checkAttachmentAssociatedToDraft(2,
                        SharedLambda(19.toByte()),
                        ComposerBarCallback(component, 8.toByte()),
                        ComposerBarCallback(component, 9.toByte()))

                LegacyAnalytics.sendEvent("open gif_picker", "click", "gif_picker",
                        component.model.analyticsContext.screenName)
            }

            6 ->
            {
                Timber.d("Voice Notes Microphone Button Clicked")
                // Code 2 is given to the permission callback, and this branch does nothing more.
                DevicePermissionHandler.handlePermission(ComposerBarPermissionCallback(component, 2.toByte()),
                        DevicePermissionHandler.Permission.RECORD_AUDIO)
            }

            else ->
            {
                Timber.d("Context Close Clicked")
                // The reset runs only when the cancel signal returns true; on false the tap
                // changes nothing beyond the log line.
                if (component.model.signalOnCancelClick())
                {
                    component.binding().contextLayout.visible(false)
                    component.binding().inputEdit.text.clear()
                    // Here the tray follows hasCommentsActive directly, the opposite sense from
                    // the toggle in branch 1.
                    component.setAttachmentsTrayOpen(component.hasCommentsActive)
                    component.selectAttachmentPanel(null)
                    component.updateCommitState()
                    component.updateAttachmentState()
                    component.updateLayout()
                    component.clearFocus()
                }
            }
        }
    }
}
