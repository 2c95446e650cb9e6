package com.syrino.android.app.navigation.deeplink

import android.net.Uri
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.cohost.navigation.NavigateToCohost
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.welcomechecklist.api.NavigateToWelcomeChecklist
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.utils.sendNavigationCommand
import timber.log.Timber
import unnamed.ErrorHandler2
import unnamed.ItemClickHandler

/**
 * Follows links into the app. A link names its target by path: `https://<host>/…`, or with the
 * app's own scheme `<scheme>://…`. `discover/…` opens network discovery; `networks/<id>` makes a
 * network the user belongs to the active one, and `networks/<id>/welcome_checklist` then opens its
 * welcome checklist; `spaces/<id>/posts/<id>` opens a lesson of a loaded course.
 * `networks/<id>/cohost` opens the network's assistant chat, and `networks/<id>/cohost/<conversationId>`
 * one of its chats.
 */
object DeepLinkManager {

    /**
     * Opens what [link] names and tells [onResult] whether the app could.
     * @param fromUser whether the user followed the link inside the app rather than the system handing it in.
     */
    @JvmStatic
    fun handleLink(link: String?, fromUser: Boolean, onResult: MNConsumer<DeepLinkResult>) {
        Timber.d("Deep link %s (from user: %s)", link, fromUser)
        val segments = link?.let(::segmentsOf).orEmpty()
        val handled = when {
            segments.firstOrNull() == "discover" -> {
                ExternalOnboarding.navigator.beginDiscovery(link!!)
                true
            }
            segments.getOrNull(0) == "spaces" && segments.getOrNull(2) == "posts" -> openLesson(segments)
            segments.getOrNull(0) == "networks" -> openNetwork(segments)
            else -> false
        }
        onResult.accept(DeepLinkResult(handled))
    }

    /** A network the user belongs to becomes the active one and its home shows. */
    private fun openNetwork(segments: List<String>): Boolean {
        val networkId = segments.getOrNull(1)?.toLongOrNull()
        if (networkId == null || !AppSession.hasUserToken(networkId)) return false
        AppSession.setActiveNetworkId(networkId)
        FullScreenContainerDialog.forceDismissIfShowing()
        while (FragmentNavigator.handleBackPressed()) Unit
        if (segments.getOrNull(2) == "welcome_checklist") sendNavigationCommand(NavigateToWelcomeChecklist())
        // cohost
        if (segments.getOrNull(2) == "cohost") openCohost(segments)
        return true
    }

    // cohost
    /** The network's assistant chat: a new one, or the chat whose id follows. */
    private fun openCohost(segments: List<String>) {
        sendNavigationCommand(NavigateToCohost(segments.getOrNull(3)?.toLongOrNull()))
    }

    /** A lesson of a course whose space is loaded opens; any other post is not the app's to open. */
    private fun openLesson(segments: List<String>): Boolean {
        val course = segments.getOrNull(1)?.toLongOrNull()?.let { FlexSpace.get(it).courseFeature }
        val postId = segments.getOrNull(3)?.toLongOrNull()
        val item = course?.courseContent?.flatItemsList?.firstOrNull { it.id == postId } ?: return false
        LoadingDialog.showDark()
        course.handleCourseworkNavigation(item.id, item.promptType, ItemClickHandler(item, 1), ErrorHandler2(9))
        return true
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
