package com.syrino.android.data.json.webui

/** What a web page hands back when it returns to the app: here, a link for the app to follow. */
data class JSReturnToAppData(
    val link: String? = null,
) {
    fun isLink(): Boolean = !link.isNullOrBlank()

    fun asLink(): String = link.orEmpty()
}
