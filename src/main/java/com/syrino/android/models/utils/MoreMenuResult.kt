package com.syrino.android.models.utils

import com.syrino.android.data.constants.MoreMenuAction

/** What a more menu hands back to its caller when it closes: the [action] taken. */
class MoreMenuResult(val action: MoreMenuAction) {
    companion object {
        @JvmStatic
        fun create(action: MoreMenuAction): MoreMenuResult = MoreMenuResult(action)
    }
}
