package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import com.syrino.android.app.theme.MNTheme

/** How the previews space a column's rows. */
object ArrangementHelper {

    /** Rows apart by the theme's small gap. */
    @Composable
    fun verticalArrangement(theme: MNTheme, arrangement: Arrangement): Arrangement.Vertical = arrangement.spacedBy(theme.spaces.spacing100)
}
