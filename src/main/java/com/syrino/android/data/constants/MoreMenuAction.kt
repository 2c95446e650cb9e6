package com.syrino.android.data.constants

/** What was done from a post's more menu, reported to the menu's caller. */
enum class MoreMenuAction { POST_BLACKLIST_TOGGLE, POST_SHARED }
