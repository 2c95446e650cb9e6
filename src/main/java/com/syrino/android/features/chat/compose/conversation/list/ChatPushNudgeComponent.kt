/*
 * Draws a card in the chat list that asks the user to turn on push notifications for chats. It has
 * a header row with a title and a close icon, an explanatory message, and a small primary button.
 * The card keeps no state of its own: the dismiss and action callbacks go straight to the caller,
 * which decides whether the card shows again.
 */
package com.syrino.android.features.chat.compose.conversation.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** The chat list's card asking to turn on push notifications for chats: [onActionPress] turns them on, [onDismiss] closes it. */
@Composable
fun ChatPushNudgeComponent(onDismiss: () -> Unit, onActionPress: () -> Unit) {
    // Padding, then a rounded background, then padding again: the first gives an outer margin, and
    // the second insets the content inside the fill.
    Column(
        Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200)
            .background(MNTheme.colors.fillSecondary, RoundedCornerShape(MNTheme.radii.large)).padding(MNTheme.spaces.spacing200),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title take the spare width, which pushes the close icon to the
            // end of the row.
            TextComponent(
                model = TextModel(text = MNString.fromStringRes(R.string.chat_push_nudge_title), textColor = MNTheme.colors.textPrimary),
                style = MNTheme.typography.labelLarge,
                modifier = Modifier.weight(1f),
            )
            // The close icon carries R.string.close as its description and is given onDismiss as
            // its action.
            IconComponent(IconModel(R.drawable.close_24, MNTheme.colors.icon, MNString.fromStringRes(R.string.close), onDismiss))
        }
        TextComponent(
            model = TextModel(text = MNString.fromStringRes(R.string.chat_push_nudge_message), textColor = MNTheme.colors.textSecondary),
            style = MNTheme.typography.body,
            modifier = Modifier.padding(vertical = MNTheme.spaces.spacing100),
        )
        // The button label is resolved here with stringResource, unlike the MNString texts above,
        // and the button uses the small primary style.
        SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.chat_push_nudge_action), onActionPress), SimplePrimaryButtonStyle(SimpleButtonSize.Small))
    }
}
