package com.syrino.android.models.utils

import android.net.Uri
import com.syrino.android.app.managers.AppUtil

/** Opens links the app meets in content. */
object UrlUtil {

    @JvmStatic
    fun isHttpLink(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme?.lowercase() }
        return scheme == "http" || scheme == "https"
    }

    /** Opens a web link in the browser; anything else is handed to the app that handles it. */
    @JvmStatic
    fun handleUrl(url: String?) {
        if (url.isNullOrBlank()) return
        AppUtil.launchBrowser(if (Uri.parse(url).scheme == null) "https://$url" else url)
    }
}
