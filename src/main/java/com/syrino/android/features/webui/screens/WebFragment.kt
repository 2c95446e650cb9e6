/*
 * Shows one page of the server inside the app, under a title bar, and links the page to native
 * code both ways: the page calls in through the hooks object added to the WebView, and the
 * fragment calls the page by running JavaScript. Main-frame links that leave the page's origin
 * leave the screen, through a deep link or the browser. Back presses are offered to the page
 * first. The WebView exists from onSetupComponents until onDestroyView, and calls that reach it
 * outside that span do nothing.
 */
package com.syrino.android.features.webui.screens

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.features.networkdiscovery.screens.compose.isSameOrigin
import com.syrino.android.features.webui.WebFragmentChromeClient
import com.syrino.android.features.webui.WebInterface
import com.syrino.android.features.webui.WebJSFunctions
import com.syrino.android.features.webui.WebJSHooks
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.component.FullComponentFragment
import timber.log.Timber

/**
 * A web page of the app's site inside the app, under a title bar the page can fill: its buttons,
 * busy state, alerts and menus come through [WebJSHooks], and the app's buttons, back and menu
 * choices go to the page through [WebJSFunctions].
 */
class WebFragment : FullComponentFragment(), WebInterface {

    /**
     * Both read the arguments set by create; without them, the title and the URL are empty.
     */
    private val pageTitle by lazy { arguments?.getString(ARG_TITLE).orEmpty() }
    private val pageUrl by lazy { arguments?.getString(ARG_URL).orEmpty() }

    override val primaryTitle: TitleComponent by lazy { TitleComponent(TitleModel.createFor(this).setTitle(MNString.fromString(pageTitle))) }
    override val secondaryTitle: TitleComponent by lazy { TitleComponent(TitleModel().toggleBottomDivider(false)) }

    /**
     * jsFunctions is declared before hooks because hooks are built with it, and properties
     * initialize in order.
     */
    val jsFunctions = WebJSFunctions(this)
    private val hooks = WebJSHooks(this, jsFunctions)

    var webView: WebView? = null
        private set

    /**
     * The WebView's pending file request, filled in by the result of showFileChooser.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    /** Set while a back press waits for the page's answer; the page can clear it to keep the user here. */
    private var deferredBack = false

    private val backToPage = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The flag is set before the page is asked, so a clearDeferredBackAction that arrives
            // while the page handles the press cancels the exit. The fragment leaves only when the
            // page did not handle the press and no one cleared the flag.
            deferredBack = true
            jsFunctions.handleBackButton { handled -> if (!handled && deferredBack) exitBack() }
        }
    }

    override fun canBodyScroll(): Boolean = false

    /**
     * Direction -1 asks whether the page can scroll toward its top, and 1 toward its bottom; with
     * no WebView, both are false.
     */
    override fun canScrollUp(): Boolean = webView?.canScrollVertically(-1) == true

    override fun canScrollDown(): Boolean = webView?.canScrollVertically(1) == true

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onSetupComponents() {
        primaryTitle.attachToFragment(this)
        val page = WebView(viewContext).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            addJavascriptInterface(hooks, WebJSHooks.JS_INTERFACE)
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Subframe loads and same-origin links stay in the WebView (false lets it
                    // load). For example, a main-frame link to another site is cancelled here
                    // (true) and handed to exitForward.
                    if (!request.isForMainFrame || isSameOrigin(request.url.toString(), pageUrl)) return false
                    exitForward(request.url.toString())
                    return true
                }
            }
            webChromeClient = WebFragmentChromeClient(this@WebFragment, this)
            loadUrl(pageUrl)
        }
        webView = page
        addBodyComponent(ViewComponent(page))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view's lifecycle, so it goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backToPage)
    }

    override fun onDestroyView() {
        // Nulling the field after destroy makes later executeJavaScript calls and scroll checks do
        // nothing.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun executeJavaScript(code: String, result: MNConsumer<String>?) {
        webView?.evaluateJavascript(code) { value -> result?.accept(value) }
    }

    override fun clearDeferredBackAction() {
        deferredBack = false
    }

    /** Tells the page its native hooks ([WebJSHooks.JS_INTERFACE]) are there to use. */
    override fun attachJsHooks() {
        executeJavaScript(ATTACH_HOOKS_SCRIPT, null)
    }

    override fun toggleSwipeLock(lock: Boolean) {
        canSwipeToDismiss = !lock
    }

    override fun showFileChooser(allowMultiple: Boolean, acceptedMimeTypes: Array<String>?) {
        // No accepted types means any type. An empty multiple pick reaches the page as null, as a
        // cancelled pick does.
        val types = acceptedMimeTypes ?: arrayOf("*/*")
        if (allowMultiple) {
            AppUtil.launchForResult(ActivityResultContracts.OpenMultipleDocuments(), types) { uris ->
                invokeFileCallback(uris.takeIf { it.isNotEmpty() }?.toTypedArray())
                setFileCallback()
            }
        } else {
            AppUtil.launchForResult(ActivityResultContracts.OpenDocument(), types) { uri ->
                invokeFileCallback(uri?.let { arrayOf(it) })
                setFileCallback()
            }
        }
    }

    override fun setFileCallback(callback: ValueCallback<Array<Uri>>?) {
        fileCallback = callback
    }

    /** Hands the picked files to the page; null tells it none was picked, so it can ask again. */
    override fun invokeFileCallback(uris: Array<Uri>?) {
        fileCallback?.onReceiveValue(uris)
    }

    override fun exitForward(link: String) {
        DeepLinkManager.handleLink(link, true) { result ->
            if (!result.handled) AppUtil.launchBrowser(link)
        }
    }

    override fun exitBack(json: String) {
        Timber.d("Leaving web page %s", pageUrl)
        // This is turned off first, so later back presses no longer go to the page.
        backToPage.isEnabled = false
        // Only a non-empty JSON is sent to the parent fragment manager, under RESULT_KEY.
        if (json.isNotEmpty()) parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_JSON to json))
        dismiss()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_URL = "url"

        /** Fragment result of a page that went back with data: the JSON under [RESULT_JSON]. */
        const val RESULT_KEY = "web_result"
        const val RESULT_JSON = "json"

        /**
         * The page's attach function is called only if it exists, so pages without it run the
         * script without errors.
         */
        private const val ATTACH_HOOKS_SCRIPT =
            "if (window.M && M.MobileApps && typeof M.MobileApps.attachHooks === 'function') { M.MobileApps.attachHooks(window.${WebJSHooks.JS_INTERFACE}); }"

        /** The page at [url], titled [title]. */
        @JvmStatic
        fun create(title: String, url: String): WebFragment =
            WebFragment().apply { arguments = bundleOf(ARG_TITLE to title, ARG_URL to url) }
    }
}
