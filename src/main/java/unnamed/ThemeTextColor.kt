package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme

/** The theme's colour for body text. */
object ThemeTextColor {
    @Composable
    fun textColor(theme: MNTheme): Color = theme.colors.textPrimary
}


/** The colour of plain text in the current theme. */
@Composable
@ReadOnlyComposable
fun MNTheme.themeTextColor(): Color = colors.textPrimary
