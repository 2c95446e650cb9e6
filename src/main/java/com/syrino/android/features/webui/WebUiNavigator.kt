package com.syrino.android.features.webui

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.webui.screens.WebFragment

/** Opens web pages of a space: [inSpace], then the page ([custom]), then [show]. */
class WebUiNavigator private constructor(private val space: FlexSpace) {

    private var title: String = ""
    private var url: String = ""

    /** The page at [url], titled [title]. */
    fun custom(title: String, url: String): WebUiNavigator = apply {
        this.title = title
        this.url = url
    }

    /** Shows the page in the app's web screen, then runs [onShown]. */
    fun show(onShown: MNAction? = null, onError: MNConsumer<CommandError>? = null) {
        WebFragment.create(title, url).show()
        onShown?.run()
    }

    companion object {
        @JvmStatic
        fun inSpace(space: FlexSpace): WebUiNavigator = WebUiNavigator(space)

        /** The network's own web pages (its events' editors and settings). */
        @JvmStatic
        fun inNetwork(): WebUiLauncher = WebUiLauncher(WebUiNavigator(FlexSpace.EMPTY))
    }
}
