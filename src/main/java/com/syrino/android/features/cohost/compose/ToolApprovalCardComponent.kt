/*
 * Draws a tool-approval card from the assistant as a rounded, filled column of text lines and
 * tappable text buttons, and hands every tap to the caller's CohostCardActions. The card's status
 * picks the answer row: with no status, Approve and Deny show, and once answered, a line saying
 * which answer was given. Copy and Share show in every state. The composable keeps no state, so
 * the answered line appears only when the caller passes a card with its status set.
 */
package com.syrino.android.features.cohost.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.chat.CohostCardActionType
import com.syrino.android.features.chat.compose.CohostCardActions
import com.syrino.android.features.cohost.data.ToolApprovalCard
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * A tool-approval card: what the assistant asks to do, the document it will use, its links, and
 * Approve / Deny while it is unanswered (the answer once given). Copy puts the document on the
 * clipboard.
 */
@Composable
fun ToolApprovalCardComponent(card: ToolApprovalCard, actions: CohostCardActions, modifier: Modifier = Modifier) {
    // The outer padding comes before clip and background, so it spaces the card from its
    // neighbours. The padding after them insets the content within the filled shape.
    Column(
        modifier.fillMaxWidth().padding(vertical = MNTheme.spaces.spacing100)
            .clip(MNTheme.shapes.large).background(MNTheme.colors.fillSecondary).padding(MNTheme.spaces.spacing200),
    ) {
        CardText(MNString.fromString(card.title), bold = true)
        if (card.document.isNotEmpty()) CardText(MNString.fromString(card.document))
        for (link in card.links) {
            // A link with an empty title uses its URL as the label.
            CardButton(MNString.fromString(link.title.ifEmpty { link.url })) { actions.onOpenLink(link) }
        }
        Row {
            when (card.status) {
                // A null status means the card is unanswered, and only then can the user approve
                // or deny.
                null -> {
                    CardButton(MNString.fromStringRes(R.string.cohost_card_approve)) { actions.onApprove(card) }
                    CardButton(MNString.fromStringRes(R.string.cohost_card_deny)) { actions.onDeny(card) }
                }
                CohostCardActionType.APPROVED -> CardText(MNString.fromStringRes(R.string.cohost_card_approved))
                CohostCardActionType.DENIED -> CardText(MNString.fromStringRes(R.string.cohost_card_denied))
            }
            // Copy writes the document to the clipboard before telling actions, even when the
            // document is empty and so is not shown above.
            CardButton(MNString.fromStringRes(R.string.cohost_card_copy)) {
                AppUtil.copyToClipboard(card.document)
                actions.onCopied(card)
            }
            CardButton(MNString.fromStringRes(R.string.cohost_card_share)) { actions.onShare(card) }
        }
    }
}

@Composable
private fun CardText(text: MNString, bold: Boolean = false) {
    TextComponent(
        model = TextModel(text = text, textColor = MNTheme.colors.textPrimary),
        style = if (bold) MNTheme.typography.labelMediumBold else MNTheme.typography.body,
        modifier = Modifier.padding(vertical = MNTheme.spaces.spacing050),
    )
}

/**
 * A button here is text with a clickable modifier and the Button role for accessibility. Because
 * clickable comes before padding, the padded area is tappable too.
 */
@Composable
private fun CardButton(text: MNString, onClick: () -> Unit) {
    TextComponent(
        model = TextModel(text = text, textColor = MNTheme.colors.textPrimary),
        style = MNTheme.typography.labelLarge,
        modifier = Modifier.clickable(role = Role.Button, onClick = onClick).padding(MNTheme.spaces.spacing100),
    )
}
