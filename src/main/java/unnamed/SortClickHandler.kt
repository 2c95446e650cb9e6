/*
 * Answers a click on the search screen's sort badge with a dialog of sort actions, where the
 * action matching the view model's current sort has its title wrapped in the "selected" string.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.features.search.viewmodel.SearchFragmentModel.SearchSort
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.dialogs.compose.ActionList
import com.syrino.android.ui.dialogs.compose.SmallDialog

/**
 * A click on the sort badge: a dialog offering [actions] (Top, Newest, Oldest, in the order of
 * [top], [newest] and [oldest]); the sort in use is marked.
 */
class SortClickHandler(
    private val actions: List<ActionWithTitle>,
    private val fragment: SearchFragment,
    private val viewModel: SearchFragmentModel,
    private val top: SearchSort,
    private val newest: SearchSort,
    private val oldest: SearchSort,
    @Suppress("unused") private val kind: Byte
) : MNConsumer<BadgeModel> {
    override fun acceptThrows(badge: BadgeModel) {
        // A click that comes once the fragment's view is gone opens no dialog.
        if (!fragment.isViewAvailable()) return
        // The current sort's position among top, newest and oldest picks the action to mark, so
        // actions must be in that same order. For example, a sort equal to newest gives 1, and the
        // second action is marked. A sort equal to none of them gives -1, and nothing is marked.
        val current = listOf(top, newest, oldest).indexOf(viewModel.sort)
        val marked = actions.mapIndexed { index, action ->
            if (index == current) ActionWithTitle(MNString.fromStringRes(R.string.selected_template, action.title), action.action) else action
        }
        SmallDialog {
            Title(MNString.fromStringRes(R.string.sort_by))
            ActionList(marked)
        }.show()
    }
}
