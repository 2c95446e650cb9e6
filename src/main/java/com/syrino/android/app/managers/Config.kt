package com.syrino.android.app.managers

import com.syrino.android.BuildConfig

/** Build-wide settings, among them the address of the backend. */
object Config {

    /** Where the server address is read from at start: a system property, else the default. */
    const val SERVER_URL_PROPERTY = "syrino.serverUrl"

    /** The backend stand-in of stubs/server on this machine, its default port. */
    private const val DEFAULT_SERVER_URL = "http://localhost:8080/"

    @Volatile
    private var serverUrl: String = withTrailingSlash(System.getProperty(SERVER_URL_PROPERTY) ?: DEFAULT_SERVER_URL)

    /**
     * The backend's base URL, always ending in "/": REST paths and "graphql" are appended to it
     * as they are.
     */
    @JvmStatic
    fun getServerUrl(): String = serverUrl

    /** Points the app at another backend; requests made from now on go there. */
    @JvmStatic
    fun setServerUrl(url: String) {
        serverUrl = withTrailingSlash(url)
    }

    @JvmStatic
    fun isDebug(): Boolean = BuildConfig.DEBUG

    private fun withTrailingSlash(url: String) = if (url.endsWith("/")) url else "$url/"

    // course: overview and section screen
    /** The width of the screen in pixels. */
    @JvmStatic
    fun getScreenWidth(context: android.content.Context?): Int =
        (context ?: com.syrino.android.contexts.MBApplication.context).resources.displayMetrics.widthPixels

    // settings
    /** The app lets a user belong to several networks and switch between them. */
    const val SUPPORT_MULTIPLE_COMMUNITIES = true
}
