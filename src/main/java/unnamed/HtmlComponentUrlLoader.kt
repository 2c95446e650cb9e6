/*
 * Function object that loads the given URL into the component's web view; every kind value takes
 * the same path.
 */
package unnamed

import com.syrino.android.ui.components.HtmlComponent

class HtmlComponentUrlLoader(
  private val component: HtmlComponent,
  private val kind: Byte,
) : (String) -> Unit {
  override fun invoke(url: String) {
    when (kind) {
      0.toByte() -> component.webView.loadUrl(url)
      else -> component.webView.loadUrl(url)
    }
  }
}
