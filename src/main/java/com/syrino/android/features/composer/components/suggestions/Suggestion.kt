package com.syrino.android.features.composer.components.suggestions

/** A row of the composer's suggestions tray: a member to mention or a hashtag. */
sealed class Suggestion {
    data class Mention(val userId: Long, val fullName: String) : Suggestion()

    /** [name] without its "#". */
    data class Hashtag(val name: String) : Suggestion()
}
