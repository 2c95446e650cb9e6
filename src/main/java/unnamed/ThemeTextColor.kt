package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/** The theme's colour for body text; for previews also their screen margin and the gaps between blocks. */
object ThemeTextColor {
    @Composable
    fun textColor(theme: MNTheme): Color = theme.colors.textPrimary

    /** [modifier] with the theme's screen margin around the content. */
    @Composable
    fun themedModifier(theme: MNTheme, modifier: Modifier): Modifier = modifier.padding(theme.spaces.spacing200)

    /** A gap of [height] dp. */
    @Composable
    fun verticalSpace(height: Float, modifier: Modifier) = Spacer(modifier.height(height.dp))
}

/** The same helper under the name other previews use. */
typealias ThemeColorHelper = ThemeTextColor


/** The colour of plain text in the current theme. */
@Composable
@ReadOnlyComposable
fun MNTheme.themeTextColor(): Color = colors.textPrimary
