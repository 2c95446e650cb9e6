/*
 * Supplies a search-screen body component each time it is called, chosen by kind. It builds either
 * a ComposeView that hosts the paged hashtag list or a centred secondary-coloured line of text. It
 * reads the view model and header fresh on each call, so each call returns a new component.
 */
package unnamed

import android.view.Gravity
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.R
import com.syrino.android.app.component.HorizontalAlignment
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.search.components.SearchInitialStateHeaderComponent
import com.syrino.android.features.search.screens.HashtagSuggestionsList
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Builds a phase of the search screen's body. Kind 1: the highlighted hashtags under the
 * screen's header, paged ([HashtagSuggestionsList]); a click on one searches for it. Kind 2: the empty start, a line saying
 * what can be searched.
 */
class PhasedBinderAction(private val fragment: SearchFragment, private val kind: Byte) : () -> BaseComponent<*, *> {

    /**
     * Any kind other than 1, not only 2, gets the empty-state text. Its 48 dp top margin becomes
     * pixels through the screen density, for example 48 × 2.75 = 132.
     */
    override fun invoke(): BaseComponent<*, *> = when (kind.toInt()) {
        1 -> hashtagSuggestions()
        else -> TextComponent(TextModel().apply {
            text = MNString.fromStringRes(R.string.search_empty_state)
            color = MNColor.textSecondaryColor
            horizontalAnchor = HorizontalAlignment.CENTER
        }).withTopMargin((48 * fragment.resources.displayMetrics.density).toInt())
    }

    private fun hashtagSuggestions(): BaseComponent<*, *> {
        val viewModel = fragment.viewModel
        // While there are no highlighted hashtags, an empty text component stands in.
        val hashtags = viewModel.highlightedHashtags ?: return TextComponent(TextModel())
        // Reuses the fragment's header if it exists; otherwise builds one from the view model's
        // header model.
        val header = fragment.initialStateHeader ?: SearchInitialStateHeaderComponent(viewModel.searchInitialStateHeaderModel)
        val view = ComposeView(fragment.viewContext).apply {
            setContent {
                MNTheme {
                    // The selection handler's accept becomes the click callback, so tapping a
                    // hashtag searches for it.
                    HashtagSuggestionsList(hashtags, header, viewModel.hashtagSelectedHandler::accept, Modifier.fillMaxSize())
                }
            }
        }
        // Wrapped in a ViewComponent so the composable can take a BaseComponent's place in the
        // body.
        return ViewComponent<View>(view)
    }
}
