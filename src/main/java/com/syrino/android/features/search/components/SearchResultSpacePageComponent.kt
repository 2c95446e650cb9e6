package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultSpacePageModel

/** The row of a search result of the kind SpacePage. */
class SearchResultSpacePageComponent(model: SearchResultSpacePageModel) : SearchResultComponent<SearchResultSpacePageModel>(model)
