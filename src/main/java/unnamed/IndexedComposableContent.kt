/*
 * Holds the host-approval dialog's content as a composable lambda and runs it through the plain
 * (Composer, Int) call shape. Any caller holding only a Function2 can then compose it. The lambda
 * draws a title, a message and a primary button whose tap runs the action.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * Dialog contents picked by [kind]: 12, a host approved the user's paid membership, with a button
 * that runs [action].
 */
class IndexedComposableContent(private val action: MNAction, @Suppress("UNUSED_PARAMETER") kind: Int) : Function2<Composer, Int, Unit> {

    /**
     * Built once per instance, so every invoke composes the same lambda object.
     */
    private val content: @Composable () -> Unit = {
        TextComponent(TextModel(MNString.fromStringRes(R.string.host_approval_paid_title), textColor = MNTheme.colors.textPrimary), MNTheme.typography.headingSmall)
        TextComponent(TextModel(MNString.fromStringRes(R.string.host_approval_paid_message), textColor = MNTheme.colors.textSecondary), MNTheme.typography.body)
        SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.host_approval_continue)) { action.run() }, SimplePrimaryButtonStyle(SimpleButtonSize.Large))
    }

    /**
     * A composable lambda with no parameters compiles to a function of Composer and the changed
     * bitmask, so the cast passes the caller's composer straight through.
     */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
