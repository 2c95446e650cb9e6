package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.syrino.android.app.theme.MNTheme

/** Small pieces of the previews that read the theme in the composition of the [Composer] handed in. */
object ComposeSnippets {

    /** [modifier] with the theme's standard gap around the content. */
    @Suppress("UNCHECKED_CAST")
    fun themedModifier(theme: MNTheme, composer: Composer, changed: Int, modifier: Modifier): Modifier {
        val gap: @Composable () -> Dp = { theme.spaces.spacing200 }
        return modifier.padding((gap as (Composer, Int) -> Dp)(composer, changed))
    }
}
