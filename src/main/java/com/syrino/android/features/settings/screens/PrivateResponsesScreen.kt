/*
 * Draws the private-responses list from state the caller owns: the list state, the paging model,
 * the fields with their answers, the error state and the scroll target. Edits leave only through
 * the callbacks. Each row reads its answer back from customFields.answers, so typed text shows up
 * only once the edit callback has written it there. A new scroll target both scrolls to its row
 * and tints that row's background.
 */
package com.syrino.android.features.settings.screens

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.CustomFieldErrorState
import com.syrino.android.features.customfields.models.CustomFieldScrollTargetState
import com.syrino.android.features.profile.models.CustomFieldsPageableModel
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingModel
import com.syrino.android.ui.compose.components.infiniteloading.VerticalInfiniteLoadingComponent
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.textfield.TextField

/**
 * The user's private responses, one row a field with its answer to edit or clear (a location
 * field's places each removable); the row of the scroll target is scrolled to and highlighted.
 */
@Composable
fun PrivateResponsesScreen(
    lazyListState: LazyListState,
    infiniteLoadingModel: InfiniteLoadingModel,
    customFields: CustomFieldsPageableModel,
    onCustomFieldEdit: (CustomField) -> Unit,
    onCustomFieldClear: (CustomField) -> Unit,
    onCustomFieldPlaceRemove: (CustomField, String) -> Unit,
    customFieldErrorState: CustomFieldErrorState,
    customFieldScrollTargetState: CustomFieldScrollTargetState,
) {
    val target = customFieldScrollTargetState.targetId
    // Keyed on the target id, so it runs again only when the id changes. An id that is not among
    // the loaded items gives index -1 and no scroll.
    LaunchedEffect(target) {
        val index = customFields.items.indexOfFirst { it.id == target }
        if (index >= 0) lazyListState.animateScrollToItem(index)
    }
    VerticalInfiniteLoadingComponent(infiniteLoadingModel, {
        if (customFields.isSourceEmpty) item { Label(stringResource(R.string.private_responses_empty)) }
        // Rows are keyed by field id, and the lazy list requires these keys to be unique.
        items(customFields.items, key = { it.id }) { field ->
            val background = animateColorAsState(if (field.id == target) MNTheme.colors.fillHover else MNTheme.colors.surface, label = "Highlight color").value
            Column(Modifier.fillMaxWidth().background(background).padding(MNTheme.spaces.spacing200, MNTheme.spaces.spacing150)) {
                Label(field.title)
                val answer = customFields.answers[field.id].orEmpty()
                // The new text is written into field.value before the callback runs, because the
                // callback reads it from there.
                TextField(answer, { field.value = it; onCustomFieldEdit(field) }, Modifier.fillMaxWidth(), error = customFieldErrorState.errorFor(field))
                if (field.inputType == "location") {
                    // Each non-blank line is one place. For the answer "Paris\n\nRome", two
                    // removable labels appear, and a removal passes the exact line text.
                    answer.lines().filter { it.isNotBlank() }.forEach { place ->
                        Label("${stringResource(R.string.clear_search_glyph)} $place", Modifier.clickable { onCustomFieldPlaceRemove(field, place) })
                    }
                }
                // Clear is offered only when there is an answer to clear.
                if (answer.isNotEmpty()) Label(stringResource(R.string.private_response_clear), Modifier.clickable { onCustomFieldClear(field) })
            }
        }
    }, Modifier.fillMaxSize(), lazyListState)
}

/**
 * Gives every text row the same style: the medium label type in the secondary text colour.
 */
@Composable
private fun Label(text: String, modifier: Modifier = Modifier) =
    TextComponent(AnnotatedString(text), MNTheme.typography.labelMedium, modifier, color = MNTheme.colors.textSecondary)
