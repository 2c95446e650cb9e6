/*
 * Builds a screen's title bar by filling the three slots of TitleComponent. The leading slot gets
 * a back icon button only when a navigation mode is given, and the middle gets a column with the
 * title and an optional subtitle. The trailing slot wraps the caller's actions in a vertically
 * centred row, or stays empty when there are none. A null modifier or colour style falls back to
 * Modifier and ColorStyle.DEFAULT before reaching TitleComponent.
 */
package com.syrino.android.ui.compose.components.title

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.iconbutton.IconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.IconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize
import com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * A screen's title bar with its [title] (and [subtitle] under it), the navigation button of
 * [navigationMode] at the start and the screen's actions at the end. The back button runs
 * [onNavigationClick], or goes back a screen when there is none.
 */
@Composable
fun NavigationTitleComponent(
    modifier: Modifier? = null,
    title: MNString,
    subtitle: MNString? = null,
    hasBottomDivider: Boolean = true,
    colorStyle: ColorStyle? = null,
    navigationMode: NavigationMode? = null,
    onNavigationClick: (() -> Unit)? = null,
    actionsComponentSlot: (@Composable RowScope.() -> Unit)? = null,
) {
    // TitleModel carries only the divider flag and the fill; every other argument reaches
    // TitleComponent as a slot lambda.
    TitleComponent(
        model = TitleModel(hasBottomDivider, colorStyle ?: ColorStyle.DEFAULT),
        modifier = modifier ?: Modifier,
        leading = when (navigationMode) {
            // The outer braces make this branch's value a composable lambda, so the when yields
            // the leading slot itself.
            NavigationMode.Back -> {
                {
                    // The click runs onNavigationClick when one is given, and otherwise calls
                    // FragmentNavigator.handleBackPressed. The trailing Unit keeps that fallback
                    // typed as () -> Unit whatever the call returns.
                    IconButtonComponent(
                        IconButtonModel(
                            R.drawable.arrow_back_24,
                            MNString.fromStringRes(R.string.back),
                            IconButtonSize.Small,
                            IconButtonStyle.Plain,
                            onNavigationClick ?: { FragmentNavigator.handleBackPressed(); Unit },
                        ),
                        Modifier.testTag("Navigation Title Back"),
                    )
                }
            }
            // No navigation mode means no leading slot, so the title box starts right at the row's
            // start padding.
            null -> null
        },
        content = {
            Column {
                TextComponent(TextModel(title, textColor = MNTheme.colors.textPrimary), MNTheme.typography.headingSmall)
                // Without a subtitle the column holds the title alone.
                if (subtitle != null) {
                    TextComponent(TextModel(subtitle, textColor = MNTheme.colors.textSecondary), MNTheme.typography.body)
                }
            }
        },
        trailing = actionsComponentSlot?.let { actions -> { Row(verticalAlignment = Alignment.CenterVertically) { actions() } } },
    )
}
