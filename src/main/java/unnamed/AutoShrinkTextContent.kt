/*
 * Shows text that shrinks to fit the width of a BoxWithConstraints: starting at the style's font
 * size, it measures the text and lowers the size by 2sp until it fits in at most two lines or
 * reaches minSize. Line height scales with the size, so the base style's spacing ratio is kept.
 * The fitted style is remembered and recomputed only when the resolved text, maximum width, style
 * or minimum size changes, then handed to TextComponent with a two-line limit.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.extensions.get
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

class AutoShrinkTextContent(
    private val text: MNString,
    private val textStyle: MNTextStyle,
    private val minSize: TextUnit,
    private val color: Color,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val textMeasurer = rememberTextMeasurer()
        val resolvedText = text.get()
        val maxWidth = scope.constraints.maxWidth
        val baseStyle = textStyle.style
        val baseSize = baseStyle.fontSize
        // Example: a 20sp font with 24sp line height gives a ratio of 1.2, so at 16sp the line
        // height becomes 19.2sp.
        val lineHeightRatio = baseStyle.lineHeight.value / baseSize.value
        val fittedStyle = remember(resolvedText, maxWidth, textStyle, minSize) {
            var currentSize = baseSize.value
            val minSizeValue = minSize.value

            // Shrink by 2sp until the text fits in two lines or the minimum size is reached
            while (true) {
                val result = textMeasurer.measure(
                    text = AnnotatedString(resolvedText),
                    style = baseStyle.copy(
                        fontSize = currentSize.sp,
                        lineHeight = (currentSize * lineHeightRatio).sp
                    ),
                    constraints = Constraints(maxWidth = maxWidth)
                )

                if (result.size.width <= maxWidth && result.lineCount <= 2) {
                    break
                } else if (currentSize <= minSizeValue) {
                    break
                }

                // Clamping makes the last attempt exactly minSize: a 15sp base with a 12sp minimum
                // tries 15, 13, then 12, and stops there even if the text still overflows.
                currentSize = (currentSize - 2f).coerceAtLeast(minSizeValue)
            }

            textStyle.copy(
                style = baseStyle.copy(
                    fontSize = currentSize.sp,
                    lineHeight = (currentSize * lineHeightRatio).sp
                )
            )
        }

        TextComponent(
            model = TextModel(
                text = text,
                textColor = color,
                maxLines = 2
            ),
            style = fittedStyle,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
