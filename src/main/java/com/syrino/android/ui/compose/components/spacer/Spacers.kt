/*
 * Fixed gaps for columns and rows: each function is a Spacer whose height or width is one theme
 * spacing step, read from MNTheme at composition.
 */
package com.syrino.android.ui.compose.components.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme

// Gaps of the theme's spacing scale: the number names the step (150 is spacing150).

@Composable fun VerticalSpacer050() = Spacer(Modifier.height(MNTheme.spaces.spacing050))
@Composable fun VerticalSpacer100() = Spacer(Modifier.height(MNTheme.spaces.spacing100))
@Composable fun VerticalSpacer150() = Spacer(Modifier.height(MNTheme.spaces.spacing150))
@Composable fun VerticalSpacer200() = Spacer(Modifier.height(MNTheme.spaces.spacing200))
@Composable fun VerticalSpacer250() = Spacer(Modifier.height(MNTheme.spaces.spacing250))
@Composable fun VerticalSpacer300() = Spacer(Modifier.height(MNTheme.spaces.spacing300))

/**
 * Horizontal gaps exist for only two steps, 050 and 150; each sets width, so it adds room along a
 * Row.
 */
@Composable fun HorizontalSpacer050() = Spacer(Modifier.width(MNTheme.spaces.spacing050))
@Composable fun HorizontalSpacer150() = Spacer(Modifier.width(MNTheme.spaces.spacing150))
