package com.syrino.android.features.cohost.data

import android.content.Context
import com.syrino.android.app.managers.AppSession
import com.syrino.android.contexts.MBApplication

/**
 * What the cohost chat keeps between launches, per network: the id of the user's conversation
 * with the assistant, under which each new chat is a thread.
 */
object CohostPersistence {
    private val preferences
        get() = MBApplication.context.getSharedPreferences("cohost", Context.MODE_PRIVATE)

    private val key: String
        get() = "parent_conversation_id_${AppSession.getActiveNetworkId()}"

    var parentConversationId: Long?
        get() = preferences.getLong(key, -1L).takeIf { it > 0L }
        set(value) {
            preferences.edit().apply { if (value == null) remove(key) else putLong(key, value) }.apply()
        }
}
