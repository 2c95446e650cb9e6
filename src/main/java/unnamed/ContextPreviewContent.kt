package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** A previewed HTML text with a link; a tap on the link shows its address in a toast in [context]. [kind] tags the preview. */
class ContextPreviewContent(private val context: Context, val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextComponent(
            model = TextModel(text = MNString.fromStringRes(R.string.preview_text_link), textColor = MNTheme.colors.textPrimary, isHtmlText = true),
            style = MNTheme.typography.body,
            onLinkClick = { Toast.makeText(context, it.url, Toast.LENGTH_SHORT).show() },
        )
    }
}
