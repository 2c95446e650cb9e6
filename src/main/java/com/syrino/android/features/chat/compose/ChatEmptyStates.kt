/*
 * Two stateless composables for the chat's empty screens: a loading skeleton of placeholder bars,
 * and a centered line for a user with no conversations.
 */
package com.syrino.android.features.chat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** The chat's empty state while it loads: grey bars where the rows will be. */
@Composable
fun ChatEmptyStateSkeleton() {
    // The column is padded by spacing200 on all sides, the same horizontal inset the message rows
    // use.
    Column(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150)) {
        // Three 16dp bars at full, 70% and 85% of the padded width, spaced apart, stand in for
        // rows of uneven length.
        listOf(1f, 0.7f, 0.85f).forEach { width ->
            Box(Modifier.fillMaxWidth(width).height(16.dp).background(MNTheme.colors.fillSecondary, RoundedCornerShape(MNTheme.radii.small)))
        }
    }
}

/** What the chat feature shows when the user has no conversations yet. */
@Composable
fun ChatFeatureEmptyState(modifier: Modifier = Modifier) {
    // The caller's modifier goes first, so its size and placement apply before the full width and
    // padding set here.
    Column(modifier.fillMaxWidth().padding(MNTheme.spaces.spacing400), horizontalAlignment = Alignment.CenterHorizontally) {
        TextComponent(
            model = TextModel(text = MNString.fromStringRes(R.string.chat_list_empty), textColor = MNTheme.colors.textSecondary),
            style = MNTheme.typography.body,
        )
    }
}
