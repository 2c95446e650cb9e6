package unnamed

import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.webui.screens.WebFragment

/**
 * Shows a page over the app once its sign-in URL is known. The kind the first commit builds, 14,
 * takes [result], the server's sign-in URL for [url]: the page opens signed in, or as [url] itself
 * when the server gave none.
 */
class OverlayShowTask(private val result: SimpleResult<String, *>, private val url: String, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {

    override fun run() {
        WebFragment.create("", (result as? SimpleResult.Success)?.data ?: url).show()
    }
}
