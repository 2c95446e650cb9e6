package com.syrino.android.features.chat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.chat.compose.models.ChatSuggestionChipModel
import com.syrino.android.features.chat.compose.models.ChatSuggestionsModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** What a chat does with a suggestion tapped: sends its message; [onFailed] runs when it could not. */
interface ChatSuggestionActions {
    fun onSuggestionSelected(model: ChatSuggestionChipModel, onFailed: () -> Unit)
}

/**
 * The chat's suggestions, one chip under the other, the recommended ones filled. A chip taps once:
 * it waits while its message is sent, and can be tapped again only if that failed.
 */
@Composable
fun ChatSuggestionsRow(model: ChatSuggestionsModel, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200)) {
        for (chip in model.chips) {
            val sending = remember(chip) { mutableStateOf(false) }
            val actions = model.actions
            TextComponent(
                model = TextModel(text = MNString.fromString(chip.label), textColor = MNTheme.colors.textPrimary),
                style = MNTheme.typography.labelLarge,
                modifier = Modifier.fillMaxWidth()
                    .clickable(enabled = actions != null && !sending.value) {
                        sending.value = true
                        actions?.onSuggestionSelected(chip) { sending.value = false }
                    }
                    .background(if (chip.recommended) MNTheme.colors.fillSelected else MNTheme.colors.fillSecondary)
                    .padding(MNTheme.spaces.spacing150),
            )
        }
    }
}
