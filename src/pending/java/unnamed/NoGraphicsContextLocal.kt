/*
 * LocalGraphicsContext default that always throws, since it returns Nothing.
 */
package unnamed

import androidx.compose.ui.platform.noLocalProvidedFor

object NoGraphicsContextLocal : () -> Nothing {
  override fun invoke(): Nothing {
    noLocalProvidedFor("LocalGraphicsContext")
  }
}
