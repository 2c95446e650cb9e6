package com.syrino.android.ui.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNOptional
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.data.json.webui.JSMultiItemMenuData
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.MBApplication
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import unnamed.ToastMessage
import com.syrino.android.data.constants.MoreMenuAction
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.models.utils.MoreMenuResult

/** Alert dialogs over MainActivity. */
object DialogUtil {

    /** An error with an OK button; onDismiss runs once the dialog closes, however it closes. */
    @JvmStatic
    @JvmOverloads
    fun showError(message: MNString, onDismiss: MNAction? = null) {
        show(MNString.fromStringRes(R.string.error), message, onDismiss)
    }

    @JvmStatic
    fun showError(@StringRes message: Int) = showError(MNString.fromStringRes(message))

    /** The throwable's message, or a generic one when it has none. */
    @JvmStatic
    @JvmOverloads
    fun showError(error: Throwable, onDismiss: MNAction? = null) =
        showError(error.message?.let(MNString::fromString) ?: MNString.fromStringRes(R.string.oops_something_wrong), onDismiss)

    @JvmStatic
    fun showInfo(message: MNString) = show(null, message, null)

    /** Why a change the user asked for was not saved, as the server words it. */
    @JvmStatic
    fun showBoostContextualError(error: CommandError) = showError(error)

    @JvmStatic
    fun showInfo(@StringRes message: Int) = showInfo(MNString.fromStringRes(message))

    // course
    /** Tells a non-member that only members of [space] can open its lessons. */
    @JvmStatic
    fun showCourseJoinPopup(space: FlexSpace) =
        show(MNString.fromString(space.name), MNString.fromStringRes(R.string.join_space_to_see_lesson), null)

    // live: joining the space a live space runs in before taking part in it
    /**
     * Tells a non-member that they must join [spaceName] (a network when [isNetwork]) to take part
     * in its live space, and how (its plans when [accessGated], an ask when [joinable]); "Go to
     * about page" hands [spaceId] and [isNetwork] to [onGoToAbout], cancelling runs [onCancel].
     */
    @JvmStatic
    fun showJoinViaAboutPageOfOwningSpaceDialog(
        spaceId: Long,
        spaceName: MNString,
        accessGated: Boolean,
        joinable: Boolean,
        isNetwork: Boolean,
        onGoToAbout: MNBiConsumer<Long, Boolean>,
        onCancel: MNAction,
    ) {
        SmallDialog {
            Title(MNString.fromStringRes(R.string.live_join_owning_space_title_template, spaceName))
            Subtitle(MNString.fromStringRes(when {
                accessGated -> R.string.live_join_owning_space_paid
                joinable -> R.string.live_join_owning_space_ask
                else -> R.string.live_join_owning_space_closed
            }))
            GutterActions(MNString.fromStringRes(R.string.cancel), { dismissSelf(); onCancel.run() },
                MNString.fromStringRes(R.string.live_go_to_about), { dismissSelf(); onGoToAbout.accept(spaceId, isNetwork) })
        }.show()
    }

    /** Asks to confirm [title]; [onConfirm] runs only when the user confirms. */
    @JvmStatic
    fun showConfirmation(title: MNString, message: MNString, onConfirm: MNAction) {
        val activity = MBApplication.mainActivity
        AlertDialog.Builder(activity)
            .setTitle(title.get(activity))
            .setMessage(message.get(activity))
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm.run() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Shows or hides the spinner over the app. */
    @JvmStatic
    fun setDialogShown(shown: Boolean) = if (shown) LoadingDialog.showDark() else LoadingDialog.close()

    /** A toast with [message], marked as [type]. */
    @JvmStatic
    fun showToast(@StringRes message: Int, type: ToastMessage.ErrorType) = when (type) {
        ToastMessage.ErrorType.WARNING -> ToastUtil.showWarning(message)
    }

    private fun show(title: MNString?, message: MNString, onDismiss: MNAction?) {
        val activity = MBApplication.mainActivity
        AlertDialog.Builder(activity)
            .apply { title?.let { setTitle(it.get(activity)) } }
            .setMessage(message.get(activity))
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { MNCallback.safeInvoke(onDismiss) }
            .show()
    }

    // web: page alerts, menus and upload choosers
    /**
     * A message with one button: [onButton] runs when it is pressed, [onDismiss] once the dialog
     * closes, however it closes.
     */
    @JvmStatic
    fun showInfo(message: MNString, title: MNString?, buttonText: MNString?, onButton: MNAction?, onDismiss: MNAction?) {
        val activity = MBApplication.mainActivity
        AlertDialog.Builder(activity)
            .apply { title?.let { setTitle(it.get(activity)) } }
            .setMessage(message.get(activity))
            .setPositiveButton(buttonText?.get(activity) ?: activity.getString(R.string.ok)) { _, _ -> MNCallback.safeInvoke(onButton) }
            .setOnDismissListener { MNCallback.safeInvoke(onDismiss) }
            .show()
    }

    /** The menu's items by title; [onSelect] gets the picked item's id, [onCancel] runs when none is picked. */
    @JvmStatic
    fun showMultiItemMenuDialog(data: JSMultiItemMenuData, onSelect: MNConsumer<String>, onCancel: MNAction) {
        val activity = MBApplication.mainActivity
        AlertDialog.Builder(activity)
            .apply { data.title?.takeIf { it.isNotBlank() }?.let { setTitle(it) } }
            .setItems(data.items.map { it.text }.toTypedArray()) { _, which -> onSelect.accept(data.items[which].id) }
            .setOnCancelListener { onCancel.run() }
            .show()
    }

    /**
     * The more menu of the course post [card] (at [index] of its list): sharing its link, which
     * [onResult] hears of.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showRootMoreMenu(context: Context?, card: CourseItemCard, index: Int, onResult: MNConsumer<MoreMenuResult>) {
        val activity = context ?: MBApplication.mainActivity
        AlertDialog.Builder(activity)
            .setItems(arrayOf(activity.getString(R.string.share))) { _, _ ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, card.shareLink)
                activity.startActivity(Intent.createChooser(send, null))
                onResult.accept(MoreMenuResult.create(MoreMenuAction.POST_SHARED))
            }
            .show()
    }

    /** Picks a photo or video from the library, or a file of [mimeTypes]; none when cancelled. */
    @JvmStatic
    fun showMediaChooserDialog(mimeTypes: Array<String>, onResult: MNConsumer<MNOptional<*>>) =
        showFileChooserDialog(R.string.photo_and_video_library, ActivityResultContracts.PickVisualMedia.ImageAndVideo, mimeTypes, onResult)

    /** Picks an image from the library or the files; none when cancelled. */
    @JvmStatic
    fun showImageChooserDialog(onResult: MNConsumer<MNOptional<*>>) =
        showFileChooserDialog(R.string.photo_library, ActivityResultContracts.PickVisualMedia.ImageOnly, arrayOf("image/*"), onResult)

    private fun showFileChooserDialog(
        libraryLabel: Int,
        media: ActivityResultContracts.PickVisualMedia.VisualMediaType,
        mimeTypes: Array<String>,
        onResult: MNConsumer<MNOptional<*>>,
    ) {
        val activity = MBApplication.mainActivity
        val deliver = { uri: Uri? ->
            onResult.accept(MNOptional(uri?.let { LocalFileInfo(it, activity.contentResolver.getType(it)) }))
        }
        AlertDialog.Builder(activity)
            .setItems(arrayOf(activity.getString(libraryLabel), activity.getString(R.string.files))) { _, which ->
                if (which == 0) AppUtil.launchForResult(ActivityResultContracts.PickVisualMedia(), PickVisualMediaRequest(media), deliver)
                else AppUtil.launchForResult(ActivityResultContracts.OpenDocument(), mimeTypes, deliver)
            }
            .setOnCancelListener { deliver(null) }
            .show()
    }
}
