/*
 * Holds the pageable answer segments of one custom field and loads them in viewModelScope, so
 * fetches stop when the view model is cleared. The first page is requested as soon as the model is
 * created. A search resets the segments to the new term and loads again.
 */
package com.syrino.android.features.customfields.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.models.SearchSegmentsPageableModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import kotlinx.coroutines.launch

/** The answers members gave to [customField], searched, to pick one as the user's own. */
class CustomFieldsDrilldownFragmentModel(val customField: CustomField) : BaseComposeFragmentModel<CustomFieldsDrilldownFragmentModel>() {

    val segments = SearchSegmentsPageableModel(customField.id)

    init {
        loadMore()
    }

    fun loadMore() {
        viewModelScope.launch { segments.nextPageLoadStrategy.fetchMore() }
    }

    fun search(term: String) {
        // The term is set before loadMore, so the fetch runs with the new search.
        segments.search(term)
        loadMore()
    }

    class Factory(private val customField: CustomField) : ViewModelProvider.Factory {
        /**
         * Always builds this model, whatever class is asked for; the cast is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CustomFieldsDrilldownFragmentModel(customField) as T
    }
}
