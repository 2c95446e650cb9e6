/*
 * Draws a chat's typing indicator as one secondary-colored TextView, shown or hidden and filled in
 * from a ChatTypingModel on each populate.
 */
package com.syrino.android.features.chat.component.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The typing indicator under a chat's messages, as a line of text; gone while nobody types. */
class ChatTypingComponent(model: ChatTypingModel) : BaseComponent<ChatTypingModel, ChatTypingComponent>(model) {

    private lateinit var text: TextView

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        TextView(parent.context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            // The qualified name is needed here, because inside apply a bare text is the
            // TextView's own text property.
            this@ChatTypingComponent.text = this
        }

    override fun onPopulate() {
        text.visibility = if (model.isShowing && model.isVisible) View.VISIBLE else View.GONE
        // The model's override text wins, and without one the generic typing string shows.
        text.text = (model.activityTextOverride?.get(text.context)) ?: text.context.getString(R.string.chat_typing)
    }
}
