package com.syrino.android.features.events.screens

import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.ui.dialogs.compose.SmallDialog
import unnamed.PostCardDialogContent

/** Asks whether to delete the event of [card]; confirming deletes its post. */
class EventDeletePopup private constructor(private val card: EventCard) {

    fun show() {
        SmallDialog { PostCardDialogContent(card) }.show()
    }

    companion object {
        @JvmStatic
        fun create(card: EventCard): EventDeletePopup = EventDeletePopup(card)
    }
}
