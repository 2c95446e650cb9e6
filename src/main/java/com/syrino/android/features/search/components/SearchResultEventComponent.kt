package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultEventModel

/** The row of a search result of the kind Event. */
class SearchResultEventComponent(model: SearchResultEventModel) : SearchResultComponent<SearchResultEventModel>(model)
