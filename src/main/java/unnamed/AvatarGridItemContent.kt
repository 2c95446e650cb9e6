/*
 * Renders one square cell of a lazy grid. The invoke extension wraps the caller-supplied content
 * in a Box locked to a 1:1 aspect ratio and attaches the semantics block built by
 * SelectorFunction(22). It then calls content with the cell index and the stored size converted to
 * dp.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Square avatar grid cell that renders [content] for the given index at [size].
 */
class AvatarGridItemContent(
    private val content: @Composable (Int, Dp) -> Unit,
    private val size: Float,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // remember keeps one semantics lambda instance across recompositions of this cell, so a
        // new SelectorFunction is not built on every pass.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .semantics(
                    properties = remember { SelectorFunction(22) } as SemanticsPropertyReceiver.() -> Unit
                )
        ) {
            // size is kept as a Float and converted here, so 48f arrives as 48.dp.
            content(index, size.dp)
        }
    }
}
