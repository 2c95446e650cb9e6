package com.syrino.android.data.constants

import androidx.annotation.StringRes
import com.syrino.android.R

/** A member's role in a network, with the label attribution rows show for it (none for a member). */
enum class UserRole(val key: String, @StringRes val labelRes: Int?) {
    HOST("host", R.string.user_role_host),
    MODERATOR("moderator", R.string.user_role_moderator),
    MEMBER("member", null);

    companion object {
        /** The role the server names [key]; anything else is a plain member. */
        @JvmStatic
        fun fromKey(key: String?): UserRole = entries.firstOrNull { it.key == key } ?: MEMBER
    }
}
