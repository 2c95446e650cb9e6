/*
 * Hosts the flex-space navigation drawer as a Compose screen, themed from the current network.
 * When the view is created, the fragment refreshes the drawer view model and starts collecting its
 * side effects. That collection job runs until onDestroyView cancels it, so each created view
 * starts its own collector and destroying the view stops it.
 */
package com.syrino.android.features.drawer.fragments

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FlexSpaceDrawerFragment
    : BaseComposeFragment<FlexSpaceDrawerFragmentModel>() {
    override val viewModel: FlexSpaceDrawerFragmentModel = FlexSpaceDrawerFragmentModel()
    // Built by viewModelFactory on first access, which happens in onViewCreated.
    private val viewModelLazy: Lazy<NavigationDrawerViewModel> = lazy { viewModelFactory() }

    private var sideEffectJob: Job? = null

    // ================================ Override Fns - Space ================================
    override fun getPrimarySpaceContext(): OwnableSpace = Network.current()
    // The color is looked up again on each read, so it follows whichever network is current at
    // that time.
    override val statusBarColor: MNColor get() = getPrimarySpaceContext().theme.fillHeaderThemeColor

    // ================================ Override Fns - Compose ================================
    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            FlexSpaceDrawerScreen()
        }
    }

    // ================================ Override Fns - Lifecycle ================================

    override fun onDestroyView() {
        // lifecycleScope follows the fragment, not its view. Without this cancel, a recreated view
        // would add a second collector next to the old one.
        sideEffectJob?.cancel()
        sideEffectJob = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelLazy.value.refresh()

        // Each emitted side effect is handled by a new SideEffectCollector.
        sideEffectJob = viewModelLazy.value.sideEffect
            .onEach { SideEffectCollector().handle(it, null) }
            .launchIn(lifecycleScope)
    }
}
