package com.syrino.android.app.callbacks

/** Hears that a dialog or a screen shown over the app closed. */
fun interface OnDialogDismissListener {
    fun onDismiss()
}
