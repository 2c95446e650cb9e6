/*
 * Shows a centred spinner on the surface colour while a tab's root screen is on its way. It
 * overrides Screen without calling content, so the default title slot from BaseComposeFragment is
 * never drawn.
 */
package com.syrino.android.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import com.syrino.android.ui.views.SpinnerView

/** Holds a tab's place while its root screen is on its way: a spinner in the middle. */
class PlaceholderFragment : BaseComposeFragment<PlaceholderFragment.Model>() {

    class Model : BaseComposeFragmentModel<Model>()

    /**
     * A plain instance made with the fragment, not through a ViewModelProvider, so each new
     * fragment instance gets its own.
     */
    override val viewModel = Model()

    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            Box(Modifier.fillMaxSize().background(MNTheme.colors.surface), contentAlignment = Alignment.Center) {
                AndroidView(::SpinnerView)
            }
        }
    }
}
