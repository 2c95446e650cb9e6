package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme

/** The colour of headings in the current theme. */
@Composable
@ReadOnlyComposable
fun MNTheme.headingTextColor(): Color = colors.textPrimary

/** The colour of body text in the current theme. */
@Composable
@ReadOnlyComposable
fun MNTheme.bodyTextColor(): Color = colors.textSecondary
