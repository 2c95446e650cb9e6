package com.syrino.android.ui.components.drilldownselection

import com.syrino.android.ui.components.search.SearchModel
import unnamed.PageState

/** A screen choosing [T]s: its search field and the page state of the list to choose from. */
class DrilldownSelectionModel<T>(
    val searchModel: SearchModel,
    val pageState: PageState,
)
