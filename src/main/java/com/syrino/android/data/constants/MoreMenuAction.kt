package com.syrino.android.data.constants

/** What a post's more menu did, as its caller hears it. */
enum class MoreMenuAction {
    /** The post was hidden, muted or reported for the user. */
    POST_BLACKLIST_TOGGLE,
}
