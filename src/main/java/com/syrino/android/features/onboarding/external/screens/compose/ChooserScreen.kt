/*
 * Draws the chooser step as a stateless Compose layout: a back icon, a title that takes the free
 * height, and at the bottom either the two action buttons or a spinner. The caller owns all
 * behaviour through the three callbacks, and decides when loading starts and ends by passing a new
 * isLoading, which recomposes the bottom part.
 */
package com.syrino.android.features.onboarding.external.screens.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * The onboarding's chooser: back, and going on or skipping the step; while [isLoading] a spinner
 * stands in for the two buttons.
 */
@Composable
fun ChooserScreen(onBack: () -> Unit, onNext: () -> Unit, onSkip: () -> Unit, isLoading: Boolean = false) {
    // Fills the screen with the theme background; the same spacing200 value pads the edges and
    // separates each child.
    Column(
        Modifier.fillMaxSize().background(MNTheme.colors.background).padding(MNTheme.spaces.spacing200),
        verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200),
    ) {
        // The icon carries the localized back text as its description and calls onBack on tap.
        IconComponent(IconModel(R.drawable.arrow_back_24, MNTheme.colors.icon, MNString.fromStringRes(R.string.back), onBack))
        // Weight 1f gives the title all the height the other children leave, which pushes the
        // buttons or spinner to the bottom edge.
        TextComponent(
            model = TextModel(text = MNString.fromStringRes(R.string.onboarding_chooser_title), textColor = MNTheme.colors.textPrimary),
            style = MNTheme.typography.headingMedium,
            modifier = Modifier.weight(1f),
        )
        // Only one of the two branches is laid out, so while loading neither button can be tapped.
        if (isLoading) {
            SpinnerComponent(SpinnerSize.SIZE_40)
        } else {
            // Labels are resolved with stringResource at composition, unlike the MNString values
            // above; both buttons fill the width, primary first, then secondary.
            SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.next), onNext), SimplePrimaryButtonStyle(SimpleButtonSize.Large), Modifier.fillMaxWidth())
            SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.skip), onSkip), SimpleSecondaryButtonStyle(SimpleButtonSize.Large), Modifier.fillMaxWidth())
        }
    }
}
