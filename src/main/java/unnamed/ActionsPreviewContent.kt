/*
 * A composable lambda used by previews: invoking it draws the tap-me text and hands the stored tap
 * and long-press callbacks straight to TextComponent, so the caller sees both gestures.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** A previewed text that takes taps ([onClick]) and long presses ([onLongClick]); [kind] tags the preview. */
class ActionsPreviewContent(private val onClick: () -> Unit, private val onLongClick: () -> Unit, val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Colour and typography are read from MNTheme, so this must run inside a composition that
        // provides the theme.
        TextComponent(
            model = TextModel(text = MNString.fromStringRes(R.string.preview_text_tap_me), textColor = MNTheme.colors.textPrimary),
            style = MNTheme.typography.body,
            onClick = onClick,
            onLongClick = onLongClick,
        )
    }
}
