/*
 * Emits one stored hover-enter interaction into the given interaction source each time the
 * instance is invoked as a suspend function.
 */
package unnamed

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource

class HoverEnterCoroutine(private val interactionSource: MutableInteractionSource, private val enter: HoverInteraction.Enter) {
  suspend operator fun invoke() {
    interactionSource.emit(enter)
  }
}
