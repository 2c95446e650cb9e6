package com.syrino.android.data.json.webui

/** A menu a web page asks the app to show: an optional title and its items. */
data class JSMultiItemMenuData(
    val title: String? = null,
    val items: List<JSMenuItemData> = emptyList(),
)
