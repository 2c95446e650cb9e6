/*
 * Defines the app's type scale in sp: each style is built by style from a font size, a line height
 * and a weight. Some entries repeat the same values. headingSmall and contentH4Bold are both 17/24
 * bold, and bold equals bodySmallBold at 13/18.
 */
package com.syrino.android.app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's type scale. */
data class MNTypography(
    val headingExtraLarge: MNTextStyle = style(32, 40, FontWeight.Bold),
    val headingMedium: MNTextStyle = style(20, 28, FontWeight.Bold),
    val headingSmall: MNTextStyle = style(17, 24, FontWeight.Bold),
    val contentH1Bold: MNTextStyle = style(28, 36, FontWeight.Bold),
    val contentH4Bold: MNTextStyle = style(17, 24, FontWeight.Bold),
    val body: MNTextStyle = style(15, 22, FontWeight.Normal),
    val bodyBold: MNTextStyle = style(15, 22, FontWeight.Bold),
    val bodySmallBold: MNTextStyle = style(13, 18, FontWeight.Bold),
    val labelLarge: MNTextStyle = style(15, 20, FontWeight.Medium),
    val labelLargeBold: MNTextStyle = style(15, 20, FontWeight.Bold),
    val labelMedium: MNTextStyle = style(13, 18, FontWeight.Medium),
    val labelMediumBold: MNTextStyle = style(13, 18, FontWeight.Bold),
    val labelSmall: MNTextStyle = style(11, 16, FontWeight.Medium),
    val labelSmallBold: MNTextStyle = style(11, 16, FontWeight.Bold),
    // course
    val bold: MNTextStyle = style(13, 18, FontWeight.Bold),
    val primaryBody: MNTextStyle = style(15, 22, FontWeight.Medium),
)

/**
 * Builds an MNTextStyle with isAllCaps false and every other TextStyle field left at its default.
 * For example, style(15, 22, FontWeight.Medium) gives 15 sp text on a 22 sp line.
 */
private fun style(size: Int, lineHeight: Int, weight: FontWeight) =
    MNTextStyle(TextStyle(fontSize = size.sp, lineHeight = lineHeight.sp, fontWeight = weight))
