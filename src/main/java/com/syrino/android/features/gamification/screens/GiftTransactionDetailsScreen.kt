/*
 * Lays out a gift's details as centred text. The gift name comes first as a heading, then one line
 * each for sender and recipient, points, the message when there is one, and the date. The screen
 * is the dialog body, and the content part can be used under another heading.
 */
package com.syrino.android.features.gamification.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.gamification.models.GiftTransactionDetailsModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** A gift's details under its name. */
@Composable
fun GiftTransactionDetailsScreen(model: GiftTransactionDetailsModel) {
    Column(Modifier.fillMaxWidth()) {
        TextComponent(
            TextModel(MNString.fromString(model.giftName), textColor = MNTheme.colors.textPrimary),
            style = MNTheme.typography.headingSmall.copyWithAlignment(TextAlign.Center),
            modifier = Modifier.fillMaxWidth().padding(bottom = MNTheme.spaces.spacing200),
        )
        GiftTransactionDetailsContent(model)
    }
}

/** Who sent the gift to whom, its points, the sender's message and the day it was sent. */
@Composable
fun GiftTransactionDetailsContent(model: GiftTransactionDetailsModel) {
    Column(Modifier.fillMaxWidth()) {
        Line(stringResource(R.string.gift_sent_by_to, model.senderName, model.recipientName))
        Line(stringResource(R.string.gift_points_template, model.points))
        // A null, empty or blank message adds no line; any other message shows wrapped in curly
        // quotes.
        model.message?.takeIf { it.isNotBlank() }?.let { Line("“$it”") }
        // Shows the date as the model holds it, which for a model built from server data is the
        // first ten characters of its timestamp.
        Line(model.date)
    }
}

/**
 * Draws each detail row as centred body text in the secondary colour, across the full width, with
 * a small space below.
 */
@Composable
private fun Line(text: String) {
    TextComponent(
        TextModel(MNString.fromString(text), textColor = MNTheme.colors.textSecondary),
        style = MNTheme.typography.body.copyWithAlignment(TextAlign.Center),
        modifier = Modifier.fillMaxWidth().padding(bottom = MNTheme.spaces.spacing100),
    )
}
