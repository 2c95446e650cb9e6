/*
 * Animates a lazy list to a target item and pixel offset within a scroll scope, by joining the
 * list state and that scope into a lazy-layout scroll scope. The file-level suppression allows
 * calls to Compose internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.animateScrollToItem

class ScrollToItemAction(
    private val state: LazyListState,
    private val targetIndex: Int,
    private val scrollOffset: Int,
) {
    suspend operator fun invoke(scrollScope: ScrollScope) {
        val lazyLayoutScrollScope = LazyLayoutScrollScope(state, scrollScope)
        lazyLayoutScrollScope.animateScrollToItem(targetIndex, scrollOffset, 100, state.density)
    }
}
