package com.syrino.android.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit

/** This size in pixels at the current density. */
@Composable
fun TextUnit.toPx(): Float = with(LocalDensity.current) { toPx() }
