package com.syrino.android.app.navigation.bottom

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment

/**
 * A tab of the home's bottom bar. A tab with a [containerFactory] keeps its own container of screens,
 * made the first time the tab is selected; a tab without one only runs [onSelect], which runs each
 * time the tab is tapped. [badgeCount] is read as the tab draws.
 */
open class BottomNavigationTab(
    @StringRes val titleRes: Int,
    val containerFactory: (() -> MainContainerFragment)?,
    val onSelect: (BottomNavigationTab) -> Unit = {},
    val badgeCount: () -> Int = { 0 },
) {
    /** Whether this tab's container is the one showing. */
    var isSelected by mutableStateOf(false)

    /** Counts the redraws asked for; the tab bar reads it, so a change draws the tab again. */
    var renderCount by mutableIntStateOf(0)
        private set

    /** Draws the tab again, for what it shows that the bar does not observe. */
    fun rerenderView() {
        renderCount++
    }
}
