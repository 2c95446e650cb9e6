package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultEventPageModel

/** The row of a search result of the kind EventPage. */
class SearchResultEventPageComponent(model: SearchResultEventPageModel) : SearchResultComponent<SearchResultEventPageModel>(model)
