/*
 * Pairs each diameter with a stroke width about a tenth of it.
 */
package com.syrino.android.ui.compose.components.spinner

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spinner diameters. */
enum class SpinnerSize(val size: Dp, val strokeWidth: Dp) {
    SIZE_24(24.dp, 2.5.dp),
    SIZE_40(40.dp, 4.dp),
}
