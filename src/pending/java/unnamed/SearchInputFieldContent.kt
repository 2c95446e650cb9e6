/*
 * Wraps composable content in a Box shifted horizontally by SearchBarKt.h dp and aligned to the
 * top start.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.SearchBarKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SearchInputFieldContent(
    val content: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // offset moves only where the content is drawn. The Box's measured size and the
        // surrounding layout stay the same.
        Box(
            modifier = Modifier.offset(x = SearchBarKt.h.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
