package com.syrino.android.features.webui

import android.net.Uri
import android.webkit.ValueCallback

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.headers.TitleComponent

interface WebInterface {

    val primaryTitle: TitleComponent
    val secondaryTitle: TitleComponent

    /**
     * Executes JavaScript on the client. The optional [result] callback receives
     * the script's result as a `String`.
     */
    fun executeJavaScript(code: String, result: MNConsumer<String>?)

    fun clearDeferredBackAction()

    fun attachJsHooks()

    /**
     * Specifies if the swipe lock should be enabled.
     */
    fun toggleSwipeLock(lock: Boolean)

    /**
     * Launches the native file selection UI
     */
    fun showFileChooser(allowMultiple: Boolean, acceptedMimeTypes: Array<String>?)

    /**
     * Sets the callback function that receives the files
     * picked in the file chooser.
     */
    fun setFileCallback(callback: ValueCallback<Array<Uri>>? = null)

    /**
     * Invoke the file callback with the files
     * the user has selected.
     */
    fun invokeFileCallback(uris: Array<Uri>? = null)

    /**
     * Navigates forward to the space/page
     * to which the link corresponds.
     */
    fun exitForward(link: String)

    /**
     * Navigates back, passing along the given JSON.
     */
    fun exitBack(json: String = "")
}
