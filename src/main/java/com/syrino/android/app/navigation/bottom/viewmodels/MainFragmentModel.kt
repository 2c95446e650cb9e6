package com.syrino.android.app.navigation.bottom.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.BottomNavigationTab
import com.syrino.android.app.navigation.bottom.containers.CohostContainerFragment
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.cohost.data.CohostIndicatorState
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.ui.fragments.MBFragment

/**
 * The home's tabs: Home (the network's spaces), Search (opens search over the screen showing), Chats
 * (opens the chat list the same way) and Cohost (the assistant's chat). The selected tab's container is the one screens open in.
 */
class MainFragmentModel : ViewModel() {

    private val homeTab = BottomNavigationTab(R.string.home, ::MainContainerFragment)

    private val searchTab = BottomNavigationTab(R.string.search, null, onSelect = {
        // Search opens only when it is not already the current fragment, so a repeated tap does
        // not open a second one.
        if (FragmentNavigator.getCurrentFragment() !is SearchFragment) {
            SearchFragment.create(Network.current().id).show()
        }
    })

    private val chatTab = BottomNavigationTab(R.string.chat_list_title, null, onSelect = {
        if (FragmentNavigator.getCurrentFragment() !is ConversationListFragment) {
            ConversationListFragment.create().show()
        }
    })

    private val cohostTab = BottomNavigationTab(
        R.string.cohost_title,
        ::CohostContainerFragment,
        onSelect = { CohostIndicatorState.setTabSelected(true) },
        badgeCount = { CohostIndicatorState.unreadCount },
    )

    val bottomTabs: List<BottomNavigationTab> = listOf(homeTab, searchTab, chatTab, cohostTab)

    /** The tab whose container shows. */
    var selectedTab by mutableStateOf(homeTab)
        private set

    /** The home that shows the selected tab's container, while its view exists. */
    var onTabSelected: ((BottomNavigationTab) -> Unit)? = null

    /** The tab of the assistant's chat. */
    fun getCohostTab(): BottomNavigationTab = cohostTab

    /**
     * Runs the tab's own action; a tab with a container becomes the selected one (the assistant's
     * chat counts as selected only while its tab is).
     */
    fun switchToTab(tab: BottomNavigationTab) {
        if (tab.containerFactory != null) {
            if (tab !== cohostTab) CohostIndicatorState.setTabSelected(false)
            selectedTab.isSelected = false
            tab.isSelected = true
            selectedTab = tab
            onTabSelected?.invoke(tab)
        }
        tab.onSelect(tab)
    }

    /** The container of [tab] in the home's [fragmentManager], null before the tab was first selected. */
    fun containerOf(fragmentManager: FragmentManager, tab: BottomNavigationTab): MainContainerFragment? =
        fragmentManager.findFragmentByTag(tagOf(tab)) as? MainContainerFragment

    fun tagOf(tab: BottomNavigationTab): String = "tab-" + bottomTabs.indexOf(tab)

    /** Shows [fragment] on top of the selected tab's container. */
    fun showFragmentInTabs(fragmentManager: FragmentManager, fragment: MBFragment) {
        containerOf(fragmentManager, selectedTab)?.showFragment(fragment)
    }
}
