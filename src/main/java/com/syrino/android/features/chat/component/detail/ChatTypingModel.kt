package com.syrino.android.features.chat.component.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * Who is typing in a chat, for its typing indicator: the people typing now, the text shown in place
 * of "typing" ([activityTextOverride]) and how the indicator looks.
 */
class ChatTypingModel : BaseComponentModel<ChatTypingModel>() {

    private val typing = mutableStateListOf<Long>()

    /** The ids of the people typing, in the order they started. */
    val typingUserIds: List<Long>
        get() = typing

    val isShowing: Boolean
        get() = typing.isNotEmpty()

    var activityTextOverride: MNString? by mutableStateOf(null)

    var indicatorLeadingIcon: TypingIndicatorIcon? by mutableStateOf(null)

    var indicatorShowShadow: Boolean by mutableStateOf(true)

    /** Someone started or stopped typing. */
    fun processTypingEvent(event: TypingEventData) {
        val id = event.user.id
        if (event.isTyping) {
            if (id !in typing) typing.add(id)
        } else {
            typing.remove(id)
        }
        markDirty()
    }

    fun removeTypingUser(user: PersonTinyData) {
        typing.remove(user.id)
        markDirty()
    }

    fun clearTypingUsers() {
        typing.clear()
        markDirty()
    }
}
