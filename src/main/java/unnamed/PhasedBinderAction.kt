package unnamed

import android.view.Gravity
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import com.syrino.android.R
import com.syrino.android.app.component.HorizontalAlignment
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.hashtags.components.HashtagListItemComponent
import com.syrino.android.features.hashtags.models.HashtagListItemModel
import com.syrino.android.features.search.components.SearchInitialStateHeaderComponent
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingModel
import com.syrino.android.ui.compose.components.infiniteloading.VerticalInfiniteLoadingComponent
import com.syrino.android.ui.compose.components.wrappers.ViewComponentWrapper

/**
 * Builds a phase of the search screen's body. Kind 1: the highlighted hashtags under the
 * screen's header, paged; a click on one searches for it. Kind 2: the empty start, a line saying
 * what can be searched.
 */
class PhasedBinderAction(private val fragment: SearchFragment, private val kind: Byte) : () -> BaseComponent<*, *> {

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
        val hashtags = viewModel.highlightedHashtags ?: return TextComponent(TextModel())
        val header = fragment.initialStateHeader ?: SearchInitialStateHeaderComponent(viewModel.searchInitialStateHeaderModel)
        val view = ComposeView(fragment.viewContext).apply {
            setContent {
                MNTheme {
                    val model = remember(hashtags) { InfiniteLoadingModel(hashtags) }
                    VerticalInfiniteLoadingComponent(
                        model = model,
                        content = {
                            item(key = "header") { ViewComponentWrapper(header, Modifier.fillMaxWidth()) }
                            items(hashtags.items) { hashtag ->
                                val row = remember(hashtag) {
                                    HashtagListItemComponent(HashtagListItemModel().apply {
                                        setHashtagText(hashtag)
                                        setOnHashtagListItemClickedHandler(viewModel.hashtagSelectedHandler)
                                    })
                                }
                                ViewComponentWrapper(row, Modifier.fillMaxWidth())
                            }
                        },
                        modifier = Modifier.fillMaxSize().testTag("Search Hashtag Suggestions List")
                    )
                }
            }
        }
        return ViewComponent<View>(view)
    }
}
