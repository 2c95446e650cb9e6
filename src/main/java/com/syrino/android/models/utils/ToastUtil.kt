/*
 * Shows short toasts built from string resources, raw strings or MNString values. Every overload
 * ends in show, which puts a mark and a space before the text: none for default and neutral, a
 * tick for success, an exclamation mark for warnings and a cross for errors.
 */
package com.syrino.android.models.utils

import android.widget.Toast
import androidx.annotation.StringRes
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.MBApplication

/** Short messages at the bottom of the screen; the kinds differ in their prefix mark. */
class ToastUtil {
    companion object {
        @JvmStatic fun showDefault(@StringRes id: Int) = show("", MNString.fromStringRes(id))
        @JvmStatic fun showDefault(text: String) = show("", MNString.fromString(text))

        @JvmStatic fun showNeutral(@StringRes id: Int) = show("", MNString.fromStringRes(id))
        @JvmStatic fun showNeutral(text: MNString) = show("", text)

        @JvmStatic fun showSuccess(@StringRes id: Int) = show("✓ ", MNString.fromStringRes(id))
        @JvmStatic fun showSuccess(text: MNString) = show("✓ ", text)

        @JvmStatic fun showWarning(@StringRes id: Int) = show("! ", MNString.fromStringRes(id))
        @JvmStatic fun showWarning(text: MNString) = show("! ", text)

        @JvmStatic fun showError(@StringRes id: Int) = show("✕ ", MNString.fromStringRes(id))
        @JvmStatic fun showError(text: MNString) = show("✕ ", text)
        @JvmStatic fun showError(text: String) = show("✕ ", MNString.fromString(text))

        /** The throwable's message, or a generic one when it has none. */
        @JvmStatic fun showError(error: Throwable) =
            showError(error.message?.let(MNString::fromString) ?: MNString.fromStringRes(R.string.oops_something_wrong))

        /**
         * Resolves the text with the application context, so a toast needs no activity. For
         * example, showWarning with the text "Offline" displays "! Offline".
         */
        private fun show(mark: String, text: MNString) {
            val context = MBApplication.context
            Toast.makeText(context, mark + text.get(context), Toast.LENGTH_SHORT).show()
        }
    }
}
