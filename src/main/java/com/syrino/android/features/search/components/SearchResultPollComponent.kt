package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultPollModel

/** The row of a search result of the kind Poll. */
class SearchResultPollComponent(model: SearchResultPollModel) : SearchResultComponent<SearchResultPollModel>(model)
