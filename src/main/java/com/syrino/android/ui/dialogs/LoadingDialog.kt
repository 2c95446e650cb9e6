package com.syrino.android.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import com.syrino.android.contexts.MBApplication

/** A spinner over the whole app while work goes on; one at a time. */
object LoadingDialog {
    private var dialog: Dialog? = null

    private val isShowing: Boolean get() = dialog?.isShowing == true

    /** Shows the spinner on a dark, dimmed backdrop that can't be dismissed by the user. */
    @JvmStatic
    fun showDark() {
        if (isShowing) return
        val activity = MBApplication.mainActivity
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setDimAmount(0.6f)
            show()
        }
    }

    @JvmStatic
    fun close() {
        dialog?.dismiss()
        dialog = null
    }
}
