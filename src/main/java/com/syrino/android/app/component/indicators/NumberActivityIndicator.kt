package com.syrino.android.app.component.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import java.util.Locale

/** How an activity indicator shows its count. */
enum class ActivityIndicatorType { Dot, NumberCompact }

/**
 * Marks new activity: a dot, or the [count] in short form ("42", "1k", "1.5k"); [showBorder] rings
 * it with the surface colour so it stands out over an avatar or icon.
 */
@Composable
fun NumberActivityIndicator(
    count: Int,
    indicatorType: ActivityIndicatorType = ActivityIndicatorType.Dot,
    showBorder: Boolean = false,
) {
    val modifier = if (showBorder) Modifier.border(2.dp, MNTheme.colors.surface, CircleShape) else Modifier
    when (indicatorType) {
        ActivityIndicatorType.Dot -> Box(modifier.size(10.dp).background(MNTheme.colors.error, CircleShape))
        ActivityIndicatorType.NumberCompact -> TextComponent(
            AnnotatedString(compactCount(count)),
            MNTheme.typography.labelSmallBold,
            modifier.background(MNTheme.colors.error, CircleShape).padding(horizontal = MNTheme.spaces.spacing075),
            color = MNTheme.colors.textOnImage,
        )
    }
}

/** Below 1000 the count itself, then thousands with one decimal where it isn't 0. */
private fun compactCount(count: Int): String =
    if (count < 1000) count.toString() else String.format(Locale.ROOT, "%.1fk", count / 1000.0).replace(".0k", "k")
