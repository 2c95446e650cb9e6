package com.syrino.android.app.managers

import com.syrino.android.app.network.CommandError

/** How a request for the user's session ended: a success, or the server's [originalError]. */
class AppSessionResult(val originalError: CommandError = CommandError.NONE) {
    val isSuccess: Boolean
        get() = originalError.isPlaceholder()
}
