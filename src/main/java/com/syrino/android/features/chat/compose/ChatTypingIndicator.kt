/*
 * Draws a typing row made of an optional icon and a label whose trailing dots can cycle. The icon
 * is either a static drawable or a Lottie animation that loops forever. A remembered counter holds
 * the number of dots. While animateDots is true, a coroutine advances that counter at a fixed
 * interval, and each change recomposes only the label text. Before the counted dots are appended,
 * the label drops any dots or ellipsis its text already ends with, so they never double up.
 */
package com.syrino.android.features.chat.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.features.chat.component.detail.TypingIndicatorIcon
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import kotlinx.coroutines.delay

/**
 * Who is typing in a chat: the [icon] (a drawable, or an animation played on repeat) and the [text],
 * unless [showLabel] is false; with [animateDots] the text's trailing dots come one by one.
 */
@Composable
fun ChatTypingIndicator(
    text: MNString,
    showLabel: Boolean = true,
    icon: TypingIndicatorIcon? = null,
    animateDots: Boolean = true,
) {
    // Starts at 3 so that the first frame shows the full dots, and it is remembered so the count
    // survives recompositions.
    var dots by remember { mutableIntStateOf(3) }
    // Keyed on Unit, so the loop starts once when the effect enters composition. It is cancelled
    // when animateDots turns false, which removes the effect, or when the indicator leaves
    // composition.
    if (animateDots) LaunchedEffect(Unit) {
        while (true) {
            delay(DOT_INTERVAL_MS)
            // Cycles the count through 1, 2 and 3: 3 % 3 + 1 = 1, then 1 % 3 + 1 = 2, then 2 % 3 +
            // 1 = 3.
            dots = dots % 3 + 1
        }
    }
    Row(Modifier.fillMaxWidth().padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing100), verticalAlignment = Alignment.CenterVertically) {
        when (icon) {
            is TypingIndicatorIcon.Static -> IconComponent(IconModel(icon.resId, null, MNString.EMPTY), Modifier.size(ICON_SIZE.dp))
            is TypingIndicatorIcon.Animated -> {
                // The composition loads from the raw resource asynchronously, so this state has no
                // composition until parsing finishes.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(icon.resId))
                LottieAnimation(composition, iterations = LottieConstants.IterateForever, modifier = Modifier.size(ICON_SIZE.dp))
            }
            // With no icon, the label starts the row.
            null -> Unit
        }
        if (showLabel) {
            // With animateDots, "Typing…" or "Typing..." at dots = 1 becomes "Typing."; without
            // it, the text shows exactly as given.
            val label = text.get().let { if (animateDots) it.trimEnd('.', '…') + ".".repeat(dots) else it }
            TextComponent(
                model = TextModel(text = MNString.fromString(label), textColor = MNTheme.colors.textSecondary),
                style = MNTheme.typography.body,
                modifier = Modifier.padding(start = MNTheme.spaces.spacing100),
            )
        }
    }
}

/**
 * One step every 400 ms, so a full 1-2-3 cycle takes 1.2 s.
 */
private const val DOT_INTERVAL_MS = 400L
/**
 * Side length in dp, shared by the static and animated icons.
 */
private const val ICON_SIZE = 28
