package unnamed

import com.syrino.android.features.memberclusters.viewmodels.CohostSearchViewModel
import kotlinx.coroutines.flow.update
import timber.log.Timber

// Fetches the cohost suggestions and publishes them into the search state.
class CohostSuggestionsLoader(
    val viewModel: CohostSearchViewModel
) {
    suspend fun load() {
        val suggestions = viewModel.repository.getSuggestions(viewModel.index)

        // A null result hides the section and is logged, not treated as an error.
        if (suggestions == null) {
            Timber.i("Cohost entry hidden: no starters are available to this viewer")
        }

        // The section becomes visible only when suggestions exist; it stays expanded only if it was already expanded
        // and suggestions exist.
        viewModel.state.update {
            it.copy(
                suggestions = suggestions,
                isExpanded = it.isExpanded && suggestions != null,
                visible = suggestions != null
            )
        }
    }
}
