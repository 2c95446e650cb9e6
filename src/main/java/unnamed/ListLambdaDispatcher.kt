package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

/** The content of a small dialog listing [items] (kind 4), one line each. */
class ListLambdaDispatcher(private val items: List<*>, val kind: Byte) : (SmallDialogScope, Composer, Int) -> Unit {

    private val content: @Composable SmallDialogScope.() -> Unit = {
        items.forEach { TextComponent(AnnotatedString(it.toString()), MNTheme.typography.body) }
    }

    // A composable lambda compiles to (receiver, Composer, Int) -> Unit, so the caller's composer is handed straight to it.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: SmallDialogScope, composer: Composer, changed: Int) =
        (content as (SmallDialogScope, Composer, Int) -> Unit)(scope, composer, changed)
}
