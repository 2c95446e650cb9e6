package com.syrino.android.ui.compose.components.tabs

import androidx.compose.foundation.layout.height
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** One tab: its title. */
data class TabItem(val title: MNString)

/** A row of [tabs] with the one at [selectedIndex] selected; a tap on a tab hands its index to [onTabSelected]. */
data class TabsModel(
    val tabs: List<TabItem>,
    val selectedIndex: Int,
    val onTabSelected: (Int) -> Unit,
)

/** Sample tabs for previews. */
fun previewTabs(): List<TabItem> = listOf(TabItem(MNString.fromString("Posts")), TabItem(MNString.fromString("Members")))

object TabsSize {
    val height = 48.dp
}

/**
 * The model's tabs side by side, the selected one in the primary text colour and underlined. An
 * index outside the tabs selects none.
 */
@Composable
fun TabsComponent(model: TabsModel, modifier: Modifier = Modifier) {
    val selected = model.selectedIndex.takeIf { it in model.tabs.indices }
    TabRow(
        selectedTabIndex = selected ?: 0,
        modifier = modifier,
        backgroundColor = MNTheme.colors.surface,
        contentColor = MNTheme.colors.textPrimary,
        indicator = { positions ->
            if (selected != null) {
                TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(positions[selected]), color = MNTheme.colors.textPrimary)
            }
        },
    ) {
        model.tabs.forEachIndexed { index, item ->
            val isSelected = index == selected
            Tab(
                selected = isSelected,
                onClick = { model.onTabSelected(index) },
                modifier = Modifier.height(TabsSize.height).semantics { role = Role.Tab },
                selectedContentColor = MNTheme.colors.textPrimary,
                unselectedContentColor = MNTheme.colors.textSecondary,
            ) {
                TextComponent(
                    TextModel(item.title, textColor = if (isSelected) MNTheme.colors.textPrimary else MNTheme.colors.textSecondary),
                    MNTheme.typography.body,
                )
            }
        }
    }
}
