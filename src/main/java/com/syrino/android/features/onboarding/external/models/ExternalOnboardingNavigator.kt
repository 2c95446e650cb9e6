package com.syrino.android.features.onboarding.external.models

import androidx.core.os.bundleOf
import com.syrino.android.R
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSettings
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryFragment
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryFragmentModel
import com.syrino.android.features.onboarding.external.models.constants.CreateNetworkCampaign
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingScreen
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.ExternalOnboardingStepFragment
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalAlertPendingApprovalFragment
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalScreeningQuestionsFragment
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import timber.log.Timber

/** Opens the steps of the external onboarding, where a user finds and joins a network. */
class ExternalOnboardingNavigator {

    /** Opens the network chooser: the discovery page, where networks are found. */
    fun beginChooser(campaign: CreateNetworkCampaign) {
        Timber.d("Opening the network chooser from %s", campaign)
        FragmentNavigator.showFragment(NetworkDiscoveryFragment())
    }

    /** Opens the discovery page at the path and with the campaign of [entryLink]. */
    fun beginDiscovery(entryLink: String) {
        FragmentNavigator.showFragment(discoveryFragment(entryLink))
    }

    /** The discovery page, at the path and with the campaign of [entryLink] when there is one. */
    private fun discoveryFragment(entryLink: String?) = NetworkDiscoveryFragment().apply {
        entryLink?.let { arguments = bundleOf(NetworkDiscoveryFragmentModel.ENTRY_LINK to it) }
    }

    // onboarding: joining a network that screens who joins

    /**
     * Begins joining network [networkId]: loads its questions and the user's request, then runs the
     * strategy that fits where the request stands. A network the app can't join (a paid membership
     * not bought yet) shows why.
     */
    fun beginJoin(networkId: Long) {
        FullScreenContainerDialog.forceDismissIfShowing()
        LoadingDialog.showDark()
        val access = ExternalOnboarding.requestAccess
        access.begin(networkId)
        access.fetch(FragmentNavigator.subscriptionHandler, {
            LoadingDialog.close()
            val strategy = access.joinStrategy
            when {
                access.isApproved -> completeJoin()
                strategy == null -> DialogUtil.showError(R.string.paid_membership_required)
                else -> beginStrategy(strategy)
            }
        }, { LoadingDialog.close() })
    }

    // onboarding: signing in to a network
    /**
     * Signs in to AppSession.intermediateNetwork with the user's account there, then shows that network.
     * A network where the user has no account is joined instead; another failure is shown and the app
     * stays on the network it showed.
     */
    fun beginNetworkSignIn() {
        val network = AppSession.intermediateNetwork ?: return
        FullScreenContainerDialog.forceDismissIfShowing()
        LoadingDialog.showDark()
        NetworkPresenter.signInToNetwork(FragmentNavigator.subscriptionHandler, network.id, { session ->
            LoadingDialog.close()
            AppSession.intermediateNetwork = null
            AppSession.setUserToken(network.id, session.token)
            App.switchToNetwork(MBApplication.mainActivity, network.id) {}
        }, { error ->
            LoadingDialog.close()
            AppSession.intermediateNetwork = null
            if (error.isStatus(404)) beginJoin(network.id) else DialogUtil.showError(error)
        })
    }

    /** Runs [strategy] from its first screen. */
    fun beginStrategy(strategy: ExternalOnboardingStrategy) {
        if (strategy == ExternalOnboardingStrategy.NETWORK_SIGN_IN) return beginNetworkSignIn()
        if (strategy == ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT) return sendNavigationCommand(NavigateToSettings())
        // Set before the first screen is built: each screen picks its model by the strategy.
        BaseExternalStrategy(strategy).also { ExternalOnboarding.strategy = it }.begin()
    }

    /** Runs [strategy] from its [screen]. */
    fun beginStrategy(strategy: ExternalOnboardingStrategy, screen: ExternalOnboardingScreen) {
        BaseExternalStrategy(strategy).also { ExternalOnboarding.strategy = it }.begin(screen)
    }

    /** Shows the screen of [screen] in place of the onboarding step showing now. */
    internal fun showScreen(screen: ExternalOnboardingScreen) {
        closeStep()
        FragmentNavigator.showFragment(
            when (screen) {
                ExternalOnboardingScreen.SCREENING_QUESTIONS -> ExternalScreeningQuestionsFragment()
                ExternalOnboardingScreen.ALERT_PENDING_APPROVAL -> ExternalAlertPendingApprovalFragment()
                ExternalOnboardingScreen.NETWORK_DISCOVERY -> discoveryFragment(ExternalOnboarding.networkDiscoveryEntryLink)
            }
        )
    }

    /** Closes the onboarding step showing, also when it is the first screen of the container. */
    private fun closeStep() {
        val step = FragmentNavigator.getCurrentFragment() as? ExternalOnboardingStepFragment ?: return
        if (!FragmentNavigator.handleBackPressed()) step.parentFragmentManager.beginTransaction().remove(step).commitNow()
    }

    /** The user is a member now: the onboarding closes and the network shows. */
    internal fun completeJoin() {
        val access = ExternalOnboarding.requestAccess
        ExternalOnboarding.strategy = null
        access.token?.let { AppSession.setUserToken(access.networkId, it) }
        while (FragmentNavigator.handleBackPressed()) Unit
        closeStep()
        App.switchToNetwork(MBApplication.mainActivity, access.networkId) {}
    }

    companion object {
        /**
         * Readies the onboarding to open: with [closeOpenSteps] an onboarding step showing over the app
         * closes first, unless the app is still [launching] and shows none.
         */
        @JvmStatic
        fun prepareForLaunch(closeOpenSteps: Boolean, launching: Boolean) {
            if (closeOpenSteps && !launching) FullScreenContainerDialog.forceDismissIfShowing()
        }
    }
}
