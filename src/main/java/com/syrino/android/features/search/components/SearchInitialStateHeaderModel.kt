package com.syrino.android.features.search.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The heading over the search screen's suggestions, before a search starts. */
class SearchInitialStateHeaderModel : BaseComponentModel<SearchInitialStateHeaderModel>() {
    var text: String = ""
}
