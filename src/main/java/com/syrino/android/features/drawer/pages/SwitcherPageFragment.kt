/*
 * Hosts the network switcher page in the drawer. It draws NetworkSwitcherPage in Compose from the
 * view model's state and carries out the side effects that view model emits. On view creation it
 * starts collecting the side-effect flow and then calls refresh. onUpdateFragmentView refreshes
 * again, and onDestroyView cancels the collection. Each handled effect ends with its onComplete,
 * which resets the flow so a later collector does not run the same effect again.
 */
package com.syrino.android.features.drawer.pages

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.CreateNetworkCampaign
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.compose.BaseComposeFragment

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

class SwitcherPageFragment :
    BaseComposeFragment<SwitcherPageFragmentModel>(),
    DisableSpaceContext {
    private val fragmentModel = SwitcherPageFragmentModel()
    override val viewModel: SwitcherPageFragmentModel get() = fragmentModel
    override val statusBarColor: MNColor get() = MNColor.EMPTY

    private var sideEffectJob: Job? = null

    private val switcherViewModel: NetworkSwitcherViewModel
        get() = viewModelDelegate.value

    /**
     * ViewModelProvider scopes the view model to this fragment, so it and its list outlive view
     * recreation and configuration changes. lazy defers creating it until first use.
     */
    private val viewModelDelegate: Lazy<NetworkSwitcherViewModel> = lazy {
        ViewModelProvider(this, NetworkSwitcherViewModel.Factory())[NetworkSwitcherViewModel::class.java]
    }

    private fun closeDrawer() {
        MBApplication.getMainActivity().closeDrawer(animated = true)
        MBApplication.getMainActivity().slideInContainer()
    }

    private fun openNetworkChooser() {
        // The drawer and chooser calls run only while the fragment is attached and not being
        // removed.
        if (isAdded && !isRemoving) {
            MBApplication.getMainActivity().closeDrawer(animated = true)
            MBApplication.getMainActivity().slideInContainer()
            ExternalOnboarding.navigator.beginChooser(CreateNetworkCampaign.NETWORK_SWITCHER)
        }
    }

    override fun onDestroyView() {
        // The job is cancelled before super, so no effect is handled without a view. The next
        // onViewCreated starts a new collection, which first receives any effect still pending.
        sideEffectJob?.cancel()
        sideEffectJob = null
        super.onDestroyView()
    }

    override fun onUpdateFragmentView(intent: Intent) {
        super.onUpdateFragmentView(intent)
        switcherViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("Setting Up Network Switcher Page...")

        sideEffectJob = switcherViewModel.sideEffect.onEach { sideEffect ->
            when (sideEffect) {
                is NetworkSwitcherSideEffect.SwitchToNetwork -> {
                    Timber.d("Switching to network: ${sideEffect.networkId}")
                    // The item stays busy from here until App.switchToNetwork's callback clears
                    // the flag and then resets the effect.
                    switcherViewModel.markNetworkBusy(sideEffect.networkId, true)
                    App.switchToNetwork(
                        activity = MBApplication.getMainActivity(),
                        networkId = sideEffect.networkId,
                        callback = {
                            switcherViewModel.markNetworkBusy(sideEffect.networkId, false)
                            sideEffect.onComplete()
                        }
                    )
                }

                is NetworkSwitcherSideEffect.RemoveNetwork -> {
                    Timber.d("Removing network: ${sideEffect.networkId}")
                    // The loading dialog covers the session teardown. The callback closes it,
                    // drops the item from the list through onSuccess, and only then resets the
                    // effect.
                    LoadingDialog.showDark()
                    AppSession.terminateSession(
                        requestor = this,
                        networkId = sideEffect.networkId,
                        shouldSwitchNetworks = true,
                        callback = {
                            LoadingDialog.close()
                            sideEffect.onSuccess()
                            sideEffect.onComplete()
                        }
                    )
                }

                is NetworkSwitcherSideEffect.OpenNetworkChooser -> {
                    Timber.d("Opening network chooser")
                    openNetworkChooser()
                    // onComplete runs even when the chooser was not opened, so the effect is
                    // cleared either way.
                    sideEffect.onComplete()
                }

                is NetworkSwitcherSideEffect.CloseDrawer -> {
                    Timber.d("Close Drawer Requested")
                    if (isAdded && !isRemoving) {
                        closeDrawer()
                    }
                    // The effect is reset whether or not the guard let the drawer close.
                    sideEffect.onComplete()
                }

                // Null is the idle value left after each reset.
                null -> Unit
            }
        }.launchIn(lifecycleScope)

        // Runs after collection has started, filling the list for the new view.
        switcherViewModel.refresh()
    }

    @Composable
    override fun Screen(
        content: @Composable () -> Unit
    ) {
        // Rebuilds the page whenever the number of listed networks changes
        key(switcherViewModel.state.networkItems.size) {
            MNTheme {
                // The page reads and changes the view model's state object directly, including the
                // callbacks the view model wired into it.
                NetworkSwitcherPage(state = switcherViewModel.state)
            }
        }
    }
}
