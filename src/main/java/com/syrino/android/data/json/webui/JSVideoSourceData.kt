package com.syrino.android.data.json.webui

/** A video a web page's or post body's link asks the app to play: its [url]. */
data class JSVideoSourceData(@JvmField val url: String = "")
