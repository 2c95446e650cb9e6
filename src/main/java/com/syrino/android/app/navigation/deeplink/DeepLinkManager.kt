package com.syrino.android.app.navigation.deeplink

import android.net.Uri
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.welcomechecklist.api.NavigateToWelcomeChecklist
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import timber.log.Timber

/**
 * Follows links into the app. A link names its target by path: `https://<host>/networks/<id>/…`,
 * or with the app's own scheme `<scheme>://networks/<id>/…`; `discover/…` opens network discovery,
 * `networks/<id>/welcome_checklist` the network's welcome checklist.
 */
object DeepLinkManager {

    /**
     * Opens what [link] names; [onUnhandled] runs when the app can't open it.
     * @param fromApp whether the link was followed inside the app rather than handed in by the system.
     */
    @JvmStatic
    fun handleLink(link: String, fromApp: Boolean, onUnhandled: () -> Unit) {
        Timber.d("Deep link %s (from app: %s)", link, fromApp)
        if (segmentsOf(link).firstOrNull() == "discover") {
            ExternalOnboarding.navigator.beginDiscovery(link)
            return
        }
        val networkId = networkIdOf(link)
        if (networkId == null || !AppSession.hasUserToken(networkId)) {
            onUnhandled()
            return
        }
        // A network the user belongs to: it becomes the active one and its home shows.
        AppSession.setActiveNetworkId(networkId)
        FullScreenContainerDialog.forceDismissIfShowing()
        while (FragmentNavigator.handleBackPressed()) Unit
        // welcomechecklist: networks/<id>/welcome_checklist then opens the network's checklist
        if (segmentsOf(link).getOrNull(2) == "welcome_checklist") sendNavigationCommand(NavigateToWelcomeChecklist())
    }

    /** The network id of a `networks/<id>` link, null for any other link. */
    internal fun networkIdOf(link: String): Long? {
        val segments = segmentsOf(link)
        if (segments.getOrNull(0) != "networks") return null
        return segments.getOrNull(1)?.toLongOrNull()
    }

    /** The path of a web link; the host and path of a link with the app's own scheme. */
    private fun segmentsOf(link: String): List<String> {
        val uri = Uri.parse(link)
        val scheme = uri.scheme?.lowercase() ?: return emptyList()
        return if (scheme == "http" || scheme == "https") uri.pathSegments else listOfNotNull(uri.host) + uri.pathSegments
    }
}
