package com.syrino.android.features.detail.constants

/** How the card leading on to a course's next post shows: it opens, it waits to unlock, or the course ends. */
enum class PostNavigationCardStyle { UNLOCKED, LOCKED, LAST }
