package com.syrino.android.features.feed.models

import com.syrino.android.data.constants.BlacklistTypes

/** Why a card leaves the feeds. */
sealed class CardRemovalReason {
    /** The signed-in user hid or reported the post. */
    data class PostBlacklisted(val type: BlacklistTypes) : CardRemovalReason()

    /** The post's author deleted it. */
    data object PostDeleted : CardRemovalReason()
}
