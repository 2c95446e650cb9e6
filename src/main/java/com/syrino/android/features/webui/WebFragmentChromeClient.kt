/*
 * Connects WebView page loading and file inputs to the screen behind WebInterface. The title's
 * busy indicator follows load progress. A file request from the page opens a media dialog, an
 * image dialog or the native file chooser. The page's callback is stored on ui first; each dialog
 * handler then passes back the chosen URI, or null on cancel, and clears the callback.
 */
package com.syrino.android.features.webui

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView

import com.syrino.android.app.callbacks.MNOptional
import com.syrino.android.data.constants.MimeType
import com.syrino.android.extensions.isNotNull
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.ui.utils.DialogUtil

class WebFragmentChromeClient(
    private val ui: WebInterface,
    hostWebView: WebView,
) : MNWebChromeClient(hostWebView) {

    override fun onProgressChanged(view: WebView?, progress: Int) {
        // At 100 the indicator turns off and attachJsHooks runs, and this happens each time the
        // page reports 100.
        if (progress < PROGRESS_COMPLETE) {
            ui.primaryTitle.model.togglePrimaryLeftBusy(true)
        } else {
            ui.primaryTitle.model.togglePrimaryLeftBusy(false)
            ui.attachJsHooks()
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        val isMultipleSelection = fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE
        val mimeTypes = AcceptTypeMapper.toMimeTypes(fileChooserParams?.acceptTypes)
        val isAcceptingAnyFileType = mimeTypes.contains("*/*")
        val isAcceptingImages = mimeTypes.any { MimeType.isImageType(it) }
        val isAcceptingVideos = mimeTypes.any { MimeType.isVideoType(it) }

        ui.setFileCallback(filePathCallback)

        // Example: if the mapped types hold both an image and a video type, the media dialog
        // opens; images alone open the image dialog, and the multiple-selection flag reaches only
        // the native chooser.
        if (isAcceptingAnyFileType || (isAcceptingImages && isAcceptingVideos)) {
            DialogUtil.showMediaChooserDialog(mimeTypes) {
                handleAnyFileChooserResult(it)
            }
        } else if (isAcceptingImages) {
            DialogUtil.showImageChooserDialog {
                handleImageChooserResult(it)
            }
        } else {
            ui.showFileChooser(isMultipleSelection, mimeTypes)
        }

        // Returning true tells the WebView the request is handled here, so the stored callback
        // must be invoked later.
        return true
    }

    companion object {
        private const val PROGRESS_COMPLETE = 100

        private fun WebFragmentChromeClient.handleAnyFileChooserResult(optional: MNOptional<*>) {
            // The cast throws ClassCastException when the value is neither null nor a
            // LocalFileInfo.
            val resultInfo = optional.value as LocalFileInfo?

            if (resultInfo?.uri.isNotNull()) {
                resultInfo?.uri?.apply { ui.invokeFileCallback(arrayOf(this)) }
            } else {
                ui.invokeFileCallback()
            }

            ui.setFileCallback()
        }

        private fun WebFragmentChromeClient.handleImageChooserResult(optional: MNOptional<*>) {
            val resultInfo = optional.value as LocalFileInfo?

            if (resultInfo?.isImage() == true) {
                resultInfo.uri?.apply {
                    ui.invokeFileCallback(arrayOf(this))
                }
            } else {
                ui.invokeFileCallback()
            }

            ui.setFileCallback()
        }
    }
}
