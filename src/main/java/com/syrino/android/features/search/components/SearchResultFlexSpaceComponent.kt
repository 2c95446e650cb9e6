package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultFlexSpaceModel

/** The row of a search result of the kind FlexSpace. */
class SearchResultFlexSpaceComponent(model: SearchResultFlexSpaceModel) : SearchResultComponent<SearchResultFlexSpaceModel>(model)
