package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.models.colors.MNColor

/** The colours a space is themed with. */
class SpaceTheme(
    /** The fill of the space's header, which the status bar follows. */
    val fillHeaderThemeColor: MNColor = MNColor.EMPTY,
) {
    /** The colour of links in the space's posts: its theme colour, none (the app's) when it has none. */
    val linkColor: MNColor?
        get() = fillHeaderThemeColor.takeIf { it != MNColor.EMPTY }
}
