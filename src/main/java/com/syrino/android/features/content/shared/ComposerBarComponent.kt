package com.syrino.android.features.content.shared

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.syrino.android.R

/** The bar under a post where a comment is written: the text field and its commit button. */
class ComposerBarComponent(val model: ComposerBarModel) {

    private var input: EditText? = null

    /** Builds the bar's view; the commit button hands the text to [model]. */
    fun createView(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        val edit = EditText(context).apply {
            id = R.id.composer_bar_input
            setHint(R.string.post_comment_hint)
        }
        input = edit
        addView(edit, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(Button(context).apply {
            id = R.id.composer_bar_commit
            setText(R.string.post_comment_send)
            setOnClickListener {
                model.text = edit.text.toString()
                model.signalOnCommitClick()
            }
        })
    }

    /** Puts the cursor in the text field and raises the keyboard. */
    fun focus() {
        val edit = input ?: return
        edit.requestFocus()
        edit.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Empties the text field once its text was sent. */
    fun clear() {
        input?.text?.clear()
        model.text = ""
    }
}
