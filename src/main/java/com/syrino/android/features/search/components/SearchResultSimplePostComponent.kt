package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultSimplePostModel

/** The row of a search result of the kind SimplePost. */
class SearchResultSimplePostComponent(model: SearchResultSimplePostModel) : SearchResultComponent<SearchResultSimplePostModel>(model)
