package com.syrino.android.ui.fragments.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme

/**
 * A full-screen step of the external onboarding (signed out, outside any network): its Body fills
 * the screen, padded clear of the system bars.
 */
abstract class BaseExternalOnboardingComposeFragment<VM : BaseComposeFragmentModel<VM>> : BaseComposeFragment<VM>() {

    @Composable
    abstract fun Body(contentPadding: PaddingValues)

    @Composable
    override fun Screen(content: @Composable () -> Unit) = MNTheme {
        Box(Modifier.fillMaxSize().background(MNTheme.colors.background)) {
            Body(WindowInsets.safeDrawing.asPaddingValues())
        }
    }
}
