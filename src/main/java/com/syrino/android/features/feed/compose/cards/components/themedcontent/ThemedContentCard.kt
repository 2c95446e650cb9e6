package com.syrino.android.features.feed.compose.cards.components.themedcontent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.theme.MNTheme

/** The colour of the content inside a [ThemedContentCard]. */
val LocalThemedContentColor = compositionLocalOf { Color.Unspecified }

/** A card's fill and the colour of what is drawn on it. */
data class ThemedContentCardModel(val backgroundColor: MNColor, val contentColor: MNColor)

/** A card in the model's fill; its [content] reads the model's content colour from [LocalThemedContentColor]. */
@Composable
fun ThemedContentCard(model: ThemedContentCardModel, content: @Composable () -> Unit) {
    val context = LocalContext.current
    CompositionLocalProvider(LocalThemedContentColor provides Color(model.contentColor.get(context))) {
        Column(
            Modifier.fillMaxWidth().background(Color(model.backgroundColor.get(context)), RoundedCornerShape(MNTheme.radii.large))
                .padding(MNTheme.spaces.spacing200),
        ) { content() }
    }
}
