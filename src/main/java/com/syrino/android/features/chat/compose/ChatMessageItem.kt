package com.syrino.android.features.chat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** A message of a chat with the assistant: its [text], written by the user or by the assistant. */
data class CohostMessageModel(val text: String, val isUser: Boolean)

/** A sample message for previews. */
fun previewCohostMessageModel(msgText: String, isUser: Boolean): CohostMessageModel = CohostMessageModel(msgText, isUser)

/** The share of the column a user's bubble may take. */
private const val USER_BUBBLE_WIDTH_FRACTION = 0.8f

/**
 * One message of a chat with the assistant: the user's in a bubble at the end, no wider than a
 * share of the column; the assistant's across the whole column.
 */
@Composable
fun ChatMessageItem(message: CohostMessageModel) {
    BoxWithConstraints(Modifier.fillMaxWidth().padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing100)) {
        val text = @Composable {
            TextComponent(model = TextModel(text = MNString.fromString(message.text), textColor = MNTheme.colors.textPrimary), style = MNTheme.typography.body)
        }
        if (message.isUser) {
            Box(
                Modifier.align(Alignment.CenterEnd).widthIn(max = maxWidth * USER_BUBBLE_WIDTH_FRACTION)
                    .background(MNTheme.colors.fillSecondary, RoundedCornerShape(MNTheme.radii.large)).padding(MNTheme.spaces.spacing150),
            ) { text() }
        } else {
            text()
        }
    }
}
