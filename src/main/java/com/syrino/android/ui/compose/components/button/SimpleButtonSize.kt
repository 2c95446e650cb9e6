/*
 * Gives each button size a height and a label type from the theme typography, which can only be
 * read during composition.
 */
package com.syrino.android.ui.compose.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.app.theme.MNTheme

/** Button heights, with the label type that fits each. */
enum class SimpleButtonSize(val height: Dp) {
    Small(32.dp),
    Large(48.dp);

    val textStyle: MNTextStyle
        /**
         * Small gets the medium bold label; any other size gets the large one.
         */
        @Composable get() = if (this == Small) MNTheme.typography.labelMediumBold else MNTheme.typography.labelLargeBold
}
