/*
 * Lets the user pick an answer to a custom field from the answers other members gave. The fragment
 * reads the field from its arguments, and the view model loads pages of answer segments for it.
 * The Compose list asks for the next page whenever its last row is on screen. Only the search
 * button, not each keystroke, starts a new search. Tapping a row posts its title back under the
 * request id and leaves the screen.
 */
package com.syrino.android.features.customfields.screens

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.viewmodels.CustomFieldsDrilldownFragmentModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.textfield.TextField
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.fragments.compose.BaseComposeFragment

/**
 * The answers other members gave to a custom field, most given first and searchable; the one
 * tapped is posted to the screen that opened this one as the user's answer.
 */
class CustomFieldsDrilldownFragment : BaseComposeFragment<CustomFieldsDrilldownFragmentModel>() {

    /**
     * The factory runs only when the view model is first created, so the arguments are read once.
     * They must come from create, or requireArguments or the cast throws.
     */
    override val viewModel: CustomFieldsDrilldownFragmentModel by viewModels {
        @Suppress("DEPRECATION")
        CustomFieldsDrilldownFragmentModel.Factory(requireArguments().getSerializable(ARG_CUSTOM_FIELD) as CustomField)
    }

    @Composable
    override fun TitleComponentSlot() {
        TitleComponent(TitleModel()) { TextComponent(AnnotatedString(viewModel.customField.title), MNTheme.typography.headingSmall) }
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            Column(Modifier.fillMaxSize()) {
                TitleComponentSlot()
                // Typing only changes term; nothing is fetched until the search button is tapped.
                var term by remember { mutableStateOf("") }
                Row(Modifier.padding(MNTheme.spaces.spacing100), verticalAlignment = Alignment.CenterVertically) {
                    TextField(term, { term = it }, Modifier.weight(1f), hintText = stringResource(R.string.search))
                    SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.search)) { viewModel.search(term) }, SimpleSecondaryButtonStyle(SimpleButtonSize.Small))
                }
                Answers()
            }
        }
    }

    @Composable
    private fun Answers() {
        val segments = viewModel.segments
        val strategy = segments.nextPageLoadStrategy
        val listState = rememberLazyListState()
        // derivedStateOf makes only changes of the boolean recompose, not every scroll. The footer
        // item counts in totalItemsCount: with 20 segments the total is 21, so atEnd is true when
        // index 20, the footer, is visible.
        val atEnd by remember {
            derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 }
        }
        // Also keyed on segments.count. If a short page arrives while the footer is still visible,
        // the effect runs again and loads one more page. It stops when nothing more is left or a
        // fetch failed, so failures don't loop and retrying is left to the footer button.
        LaunchedEffect(atEnd, segments.count) {
            if (atEnd && strategy.hasMore && strategy.lastError == null) viewModel.loadMore()
        }
        LazyColumn(Modifier.fillMaxSize(), state = listState) {
            // Keyed by segment id so rows keep their state as pages are appended; ids must be
            // unique across all loaded pages, since LazyColumn rejects duplicate keys.
            items(segments.items, key = { it.id }) { segment ->
                Row(Modifier.fillMaxWidth().clickable { choose(segment.title) }.padding(MNTheme.spaces.spacing100)) {
                    TextComponent(AnnotatedString(segment.title), MNTheme.typography.bodyBold, Modifier.weight(1f))
                    TextComponent(AnnotatedString(segment.memberCount.toString()), MNTheme.typography.labelMedium, color = MNTheme.colors.textSecondary)
                }
            }
            // The footer is always present, even when the list is empty, which is what lets atEnd
            // become true and start the first follow-up load.
            item {
                Box(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing100), contentAlignment = Alignment.Center) {
                    when {
                        // The error is checked before loading, so after a failed fetch the retry
                        // button shows instead of the spinner.
                        strategy.lastError != null -> SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.try_again), viewModel::loadMore), SimpleSecondaryButtonStyle(SimpleButtonSize.Small))
                        strategy.isLoading -> SpinnerComponent(SpinnerSize.SIZE_24)
                    }
                }
            }
        }
    }

    private fun choose(answer: String) {
        // The chosen title goes back to whichever screen waits on this requestID.
        MBFragment.postResult(requestID, answer)
        FragmentNavigator.handleBackPressed()
    }

    companion object {
        private const val ARG_CUSTOM_FIELD = "custom_field"

        @JvmStatic
        fun create(customField: CustomField) = CustomFieldsDrilldownFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_CUSTOM_FIELD, customField) }
        }
    }
}
