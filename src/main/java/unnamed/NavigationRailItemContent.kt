/*
 * Draws a navigation rail item's icon in an animated color. The color comes from the colors object
 * for the current selected and enabled pair and animates with the given spec whenever that pair
 * changes. It reaches the icon through LocalContentColor rather than as a parameter. The label and
 * alwaysShowLabel only decide the semantics here, and the label itself is not drawn.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.NavigationRailItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics

@Composable
internal fun NavigationRailItemContent(
    colors: NavigationRailItemColors,
    selected: Boolean,
    enabled: Boolean,
    animationSpec: FiniteAnimationSpec<Color>,
    label: @Composable (() -> Unit)?,
    alwaysShowLabel: Boolean,
    icon: @Composable (() -> Unit),
) {
    val iconColor by animateColorAsState(colors.iconColor(selected, enabled), animationSpec)

    // With a visible label, the icon's own semantics are cleared.
    val semantics = if (label != null && (alwaysShowLabel || selected)) {
        // The empty clearAndSetSemantics block removes the icon and its content from the semantics
        // tree.
        Modifier.clearAndSetSemantics { }
    } else {
        Modifier
    }

    Box(semantics, contentAlignment = Alignment.TopStart) {
        CompositionLocalProvider(LocalContentColor provides iconColor) {
            icon()
        }
    }
}
