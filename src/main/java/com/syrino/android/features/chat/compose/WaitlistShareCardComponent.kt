/*
 * Renders the assistant's waitlist card as a rounded, filled panel holding the title, the link as
 * plain text, and a Share label. Tapping Share opens the system chooser to send the link as text.
 */
package com.syrino.android.features.chat.compose

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.cohost.data.CohostCardParameters
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** The assistant's card of a waitlist ready to share: [title], the waitlist's link, and Share. */
@Composable
fun WaitlistShareCardComponent(share: CohostCardParameters.WaitlistShare, title: MNString, modifier: Modifier = Modifier) {
    // Read during composition because the click lambda below runs outside it and needs a context
    // to start the chooser.
    val context = LocalContext.current
    // The outer padding spaces the card from its neighbours; clip then background makes the fill
    // follow the rounded shape, and the last padding insets the content.
    Column(
        modifier.fillMaxWidth().padding(vertical = MNTheme.spaces.spacing100)
            .clip(MNTheme.shapes.large).background(MNTheme.colors.fillSecondary).padding(MNTheme.spaces.spacing200),
    ) {
        TextComponent(TextModel(text = title, textColor = MNTheme.colors.textPrimary), MNTheme.typography.labelMediumBold)
        // The link is shown as text only; tapping it does nothing.
        TextComponent(TextModel(text = MNString.fromString(share.link), textColor = MNTheme.colors.textSecondary), MNTheme.typography.body)
        TextComponent(
            model = TextModel(text = MNString.fromStringRes(R.string.cohost_card_share), textColor = MNTheme.colors.textPrimary),
            style = MNTheme.typography.labelLarge,
            modifier = Modifier.clickable(role = Role.Button) {
                // A plain-text send intent carrying only the link as its extra text.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share.link)
                // The chooser has no title, and FLAG_ACTIVITY_NEW_TASK lets startActivity work
                // even when this context is not an Activity.
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }.padding(vertical = MNTheme.spaces.spacing100),
        )
    }
}
