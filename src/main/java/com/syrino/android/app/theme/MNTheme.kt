package com.syrino.android.app.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

private val LocalColors = staticCompositionLocalOf<MNColors?> { null }
private val LocalTypography = staticCompositionLocalOf { MNTypography() }
private val LocalSpaces = staticCompositionLocalOf { MNSpaces() }
private val LocalRadii = staticCompositionLocalOf { MNRadii() }
private val LocalShapes = staticCompositionLocalOf { MNShapes() }

/** The colours, type, spacing and shapes that the app's screens read. */
object MNTheme {
    val colors: MNColors
        @Composable @ReadOnlyComposable
        get() = LocalColors.current ?: MNColors.from(LocalContext.current)

    val typography: MNTypography
        @Composable @ReadOnlyComposable
        get() = LocalTypography.current

    val spaces: MNSpaces
        @Composable @ReadOnlyComposable
        get() = LocalSpaces.current

    val radii: MNRadii
        @Composable @ReadOnlyComposable
        get() = LocalRadii.current

    val shapes: MNShapes
        @Composable @ReadOnlyComposable
        get() = LocalShapes.current

    val elevation: MNElevation
        @Composable @ReadOnlyComposable
        get() = MNElevation()
}

/** Provides the theme to content; text inside defaults to the primary text colour. */
@Composable
fun MNTheme(
    colors: MNColors? = null,
    typography: MNTypography = MNTypography(),
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val palette = colors ?: remember(context) { MNColors.from(context) }
    CompositionLocalProvider(
        LocalColors provides palette,
        LocalTypography provides typography,
        LocalContentColor provides palette.textPrimary,
        content = content,
    )
}
