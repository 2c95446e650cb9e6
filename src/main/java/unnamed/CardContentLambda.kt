/*
 * Wraps column-scoped composable content so that invoking it lays the content out in a Column
 * aligned to the top and start.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class CardContentLambda(
    val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The plain Modifier adds no padding or sizing of its own.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}
