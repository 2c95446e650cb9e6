/*
 * Builds a horizontal row of an EditText and a send button. Each edit writes into the model's
 * draft, and each populate writes the draft back into the field, so the field and the draft stay
 * in step. Send goes through commit, which checks the busy flag and the draft before handing the
 * draft on.
 */
package com.syrino.android.features.chat.component.detail

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The composer under a chat: a text field bound to the model's draft and a send button. Send marks
 * the model busy and hands the draft to its commit listener; it does nothing on an empty draft.
 */
class ChatComposerComponent(model: ChatComposerModel) : BaseComponent<ChatComposerModel, ChatComposerComponent>(model) {

    private lateinit var input: EditText
    private lateinit var send: Button

    override val handlesClicks: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        input = EditText(context).apply {
            // A width of 0 with a weight of 1 gives the field all of the row's width that the
            // button does not take.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    model.draftSource().updateContent(s?.toString().orEmpty())
                }
            })
        }
        send = Button(context).apply {
            setText(R.string.chat_send)
            setOnClickListener { commit() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(input)
            addView(send)
        }
    }

    private fun commit() {
        val draft = model.draftSource()
        // An image already uploaded counts as content, so a blank caption with an image still
        // sends. Whitespace alone with no image does not.
        if (model.isBusy || (draft.content.isBlank() && !draft.hasUploadedImageAsset)) return
        model.markBusy()
        model.onCommit?.invoke(draft)
    }

    override fun onPopulate() {
        input.hint = model.hintText.get(input.context)
        val content = model.draftSource().content
        // Only a differing draft is written back, because setText fires the watcher above and puts
        // the cursor at the start. Writing on every populate would fight the user's typing.
        if (input.text.toString() != content) input.setText(content)
        send.isEnabled = !model.isBusy
    }
}
