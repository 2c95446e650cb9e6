package com.syrino.android.features.memberclusters.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syrino.android.features.memberclusters.models.CohostSuggestion
import com.syrino.android.features.memberclusters.sources.CohostSearchRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.CohostSuggestionsLoader

/**
 * The assistant's entry on the members screen: the searches it suggests, [index] of them, loaded
 * once the model is made. The entry shows once they are loaded, only when there are some; its list
 * stays open only while there are suggestions.
 */
class CohostSearchViewModel(
    val index: Int,
    val repository: CohostSearchRepository = CohostSearchRepository(),
) : ViewModel() {

    /** What the entry shows. */
    data class UiState(
        val suggestions: List<CohostSuggestion>? = null,
        val isExpanded: Boolean = true,
        val visible: Boolean = false,
    )

    val state = MutableStateFlow(UiState())

    init {
        viewModelScope.launch { CohostSuggestionsLoader(this@CohostSearchViewModel).load() }
    }

    class Factory(private val index: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CohostSearchViewModel(index) as T
    }
}
