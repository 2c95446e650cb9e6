package com.syrino.android.models.utils

import com.syrino.android.data.constants.MoreMenuAction

/** What a more menu hands back to its caller when it closes. */
class MoreMenuResult(val action: MoreMenuAction? = null) {
    companion object {
        /** The result of a menu that did [action]. */
        @JvmStatic
        fun create(action: MoreMenuAction): MoreMenuResult = MoreMenuResult(action)
    }
}
