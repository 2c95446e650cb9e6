package com.syrino.android.app.navigation.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.bottom.viewmodels.MainFragmentModel
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.fragments.MBFragment

/**
 * The home of the network the app shows: the selected tab's container above the bottom tab bar.
 * Each tab with a container keeps its own screens; a tab's container is made the first time the tab
 * is selected and is hidden, with its screens, while another tab shows.
 */
class MainFragment : MBFragment() {

    val viewModel: MainFragmentModel by lazy { ViewModelProvider(this)[MainFragmentModel::class.java] }

    /** The network this home was made for. */
    val networkId: Long = AppSession.getActiveNetworkId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).apply { id = R.id.main_tab_container }, LinearLayout.LayoutParams(MATCH, 0, 1f))
            addView(ComposeView(context).apply { setContent { MNTheme { TabBar() } } }, LinearLayout.LayoutParams(MATCH, WRAP))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectedTab.isSelected = true
        showTab(viewModel.selectedTab)
        viewModel.onTabSelected = ::showTab
    }

    override fun onDestroyView() {
        viewModel.onTabSelected = null
        super.onDestroyView()
    }

    /** Shows the container of [tab], made now when the tab is selected the first time, and hides the others. */
    private fun showTab(tab: BottomNavigationTab) {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        viewModel.bottomTabs.mapNotNull { viewModel.containerOf(manager, it)?.takeIf { _ -> it !== tab } }.forEach { transaction.hide(it) }
        val container = viewModel.containerOf(manager, tab)
        if (container == null) {
            transaction.add(R.id.main_tab_container, tab.containerFactory!!(), viewModel.tagOf(tab))
        } else {
            transaction.show(container)
        }
        transaction.commitNowAllowingStateLoss()
    }

    /** The selected tab's container. */
    val currentContainer: MainContainerFragment?
        get() = viewModel.containerOf(childFragmentManager, viewModel.selectedTab)

    /** The screen on top of the selected tab's container. */
    val currentFragment: Fragment?
        get() = currentContainer?.currentFragment

    /** Goes back one screen in the selected tab; false when it shows its root. */
    fun handleBackPressed(): Boolean = currentContainer?.handleBackPressed() ?: false

    /** Every tab goes back to its root screen and the first tab shows. */
    fun popToRoot() {
        viewModel.bottomTabs.forEach { viewModel.containerOf(childFragmentManager, it)?.popToRoot() }
        viewModel.switchToTab(viewModel.bottomTabs.first())
    }

    /** Each tab's title, in the theme colour when selected, over its badge count when it has one. */
    @Composable
    private fun TabBar() {
        val selected = viewModel.selectedTab
        Row(Modifier.fillMaxWidth().background(MNTheme.colors.surface)) {
            viewModel.bottomTabs.forEach { tab -> TabItem(tab, tab === selected, Modifier.weight(1f)) }
        }
    }

    @Composable
    private fun TabItem(tab: BottomNavigationTab, isSelected: Boolean, modifier: Modifier) {
        tab.renderCount
        val title = stringResource(tab.titleRes)
        val color = if (isSelected) MNTheme.colors.theme else MNTheme.colors.textSecondary
        Column(
            modifier
                .clickable { viewModel.switchToTab(tab) }
                .semantics { contentDescription = title; selected = isSelected }
                .padding(vertical = MNTheme.spaces.spacing100),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TextComponent(AnnotatedString(title), MNTheme.typography.labelMediumBold, color = color)
            val count = tab.badgeCount()
            if (count > 0) {
                TextComponent(
                    AnnotatedString(count.toString()),
                    MNTheme.typography.labelSmall,
                    Modifier.background(MNTheme.colors.theme, CircleShape).padding(horizontal = 4.dp),
                    color = MNTheme.colors.textOnImage,
                )
            }
        }
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
