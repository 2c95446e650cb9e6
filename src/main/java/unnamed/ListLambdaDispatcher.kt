package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.ui.dialogs.compose.ActionList
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

/** The content of the search's space filter dialog (kind 4): "Search in", then [actions], the spaces to search. */
class ListLambdaDispatcher(private val actions: List<*>, val kind: Byte) : (SmallDialogScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private val content: @Composable SmallDialogScope.() -> Unit = {
        Title(MNString.fromStringRes(R.string.search_in))
        ActionList(actions as List<ActionWithTitle>)
    }

    // A composable lambda compiles to (receiver, Composer, Int) -> Unit, so the caller's composer is handed straight to it.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: SmallDialogScope, composer: Composer, changed: Int) =
        (content as (SmallDialogScope, Composer, Int) -> Unit)(scope, composer, changed)
}
