package com.syrino.android.features.chat.component.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The state of a chat's message list; the list itself reads the chat's conversation. */
class ChatMessagesModel : BaseComponentModel<ChatMessagesModel>()

/** A chat's message list, drawn in Compose inside the legacy screen; it fills the body. */
class ChatMessagesComponent(
    model: ChatMessagesModel,
    private val nestedScrolling: Boolean,
    private val content: @Composable () -> Unit,
) : BaseComponent<ChatMessagesModel, ChatMessagesComponent>(model) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComposeView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            isNestedScrollingEnabled = nestedScrolling
            setContent(content)
        }

    override fun onPopulate() = Unit
}
