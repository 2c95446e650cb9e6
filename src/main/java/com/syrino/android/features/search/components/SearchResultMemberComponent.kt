package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultMemberModel

/** The row of a search result of the kind Member. */
class SearchResultMemberComponent(model: SearchResultMemberModel) : SearchResultComponent<SearchResultMemberModel>(model)
