package unnamed

import android.view.View
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.search.screens.SearchResultsList
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Two producers of the search screen. Made with a kind byte, it produces the factory of the
 * screen's SearchFragmentModel. Made with the screen, it produces the component of the results
 * phase: the paged results list of the screen's view model.
 */
class SearchFragmentProducer<T> private constructor(
    private val fragment: SearchFragment?,
    @Suppress("unused") private val kind: Byte
) : () -> T {

    constructor(kind: Byte) : this(null, kind)

    constructor(fragment: SearchFragment) : this(fragment, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val fragment = fragment ?: return viewModelFactory { initializer { SearchFragmentModel() } } as T
        val viewModel = fragment.viewModel
        val view = ComposeView(fragment.viewContext).apply {
            setContent {
                MNTheme {
                    SearchResultsList(
                        resultsModel = viewModel.searchResults,
                        resolveSpace = { fragment.getPrimarySpaceContext() },
                        lazyListState = rememberLazyListState()
                    )
                }
            }
        }
        return ViewComponent<View>(view) as BaseComponent<*, *> as T
    }
}
