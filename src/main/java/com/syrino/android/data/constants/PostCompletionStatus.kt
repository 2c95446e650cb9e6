package com.syrino.android.data.constants

/** How far a member got with a course post, as the server names it: VIEWED, opened. */
enum class PostCompletionStatus(val serverValue: String) {
    VIEWED("viewed"),
}
