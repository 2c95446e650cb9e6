package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.models.view.BadgeModel

/**
 * A click on a badge of the search screen: the "sort" badge goes to the view model's sort
 * handler, the "space_filter" badge to its space filter handler; other badges do nothing.
 */
class BadgeClickHandler(private val fragment: SearchFragment, @Suppress("unused") private val kind: Byte) : MNConsumer<BadgeModel> {
    override fun acceptThrows(badge: BadgeModel) {
        when (badge.tag) {
            "sort" -> fragment.viewModel.onSortClickedHandler?.accept(badge)
            "space_filter" -> fragment.viewModel.onSpaceFilterClickedHandler?.accept(badge)
        }
    }
}
