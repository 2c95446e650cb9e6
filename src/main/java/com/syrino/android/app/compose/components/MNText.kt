/*
 * Wraps a plain string in an AnnotatedString and passes it, with style, colour and line limits, to
 * the shared TextComponent.
 */
package com.syrino.android.app.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.ui.compose.components.text.TextComponent

/** Plain [text] in [textStyle]; [color] null keeps the surrounding content colour. */
@Composable
fun MNText(
    text: String,
    textStyle: MNTextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    color: Color? = null,
) {
    // By default this passes Int.MAX_VALUE lines and Clip overflow, which sets no line limit.
    TextComponent(AnnotatedString(text), textStyle, modifier, color, maxLines, overflow)
}
