package com.syrino.android.ui.utils

import android.app.AlertDialog
import androidx.annotation.StringRes
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.MBApplication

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

    @JvmStatic
    fun showInfo(@StringRes message: Int) = showInfo(MNString.fromStringRes(message))

    // course
    /** Tells a non-member that only members of [space] can open its lessons. */
    @JvmStatic
    fun showCourseJoinPopup(space: FlexSpace) =
        show(MNString.fromString(space.name), MNString.fromStringRes(R.string.join_space_to_see_lesson), null)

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

    private fun show(title: MNString?, message: MNString, onDismiss: MNAction?) {
        val activity = MBApplication.mainActivity
        AlertDialog.Builder(activity)
            .apply { title?.let { setTitle(it.get(activity)) } }
            .setMessage(message.get(activity))
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { MNCallback.safeInvoke(onDismiss) }
            .show()
    }
}
