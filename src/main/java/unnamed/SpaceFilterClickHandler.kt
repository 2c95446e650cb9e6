package unnamed

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.dialogs.compose.ActionList
import com.syrino.android.ui.dialogs.compose.SmallDialog

/** A click on the space filter badge: a dialog offering [actions], the spaces to search. */
class SpaceFilterClickHandler(private val actions: List<ActionWithTitle>, @Suppress("unused") private val kind: Byte) : MNConsumer<BadgeModel> {
    override fun acceptThrows(badge: BadgeModel) {
        SmallDialog {
            Title(MNString.fromStringRes(R.string.search_in))
            ActionList(actions)
        }.show()
    }
}
