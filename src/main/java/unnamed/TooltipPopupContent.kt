/*
 * Wraps composable content in a Box that carries the given test tag in its semantics and aligns
 * the content to the top start corner; invoking the object emits this layout.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

class TooltipPopupContent(
    val tag: String,
    val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.semantics { testTag = tag },
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}
