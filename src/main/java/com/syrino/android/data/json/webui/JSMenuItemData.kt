package com.syrino.android.data.json.webui

/** One item of a web page's menu: the id the page gets back when it is picked, and its text. */
data class JSMenuItemData(
    val id: String = "",
    val text: String = "",
)
