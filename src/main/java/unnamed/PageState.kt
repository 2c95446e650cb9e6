package unnamed

import androidx.compose.runtime.mutableStateListOf
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.contracts.PageLoadStrategy

/**
 * A paged list's items as they were given to it, and whether more pages follow
 * ([nextPageLoadStrategy]'s hasMore); it loads nothing itself.
 */
class PageState {
    val items = mutableStateListOf<Any>()

    val nextPageLoadStrategy = PageLoadStrategy { PageLoadResult.NoOp }
}
