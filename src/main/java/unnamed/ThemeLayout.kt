package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme

/** How the previews lay out blocks that stand apart: the theme's standard gap between and around them. */
object ThemeLayout {

    @Composable
    fun spacedArrangement(theme: MNTheme, arrangement: Arrangement): Arrangement.Vertical = arrangement.spacedBy(theme.spaces.spacing200)

    @Composable
    fun paddedModifier(theme: MNTheme, modifier: Modifier): Modifier = ThemeTextColor.themedModifier(theme, modifier)
}
