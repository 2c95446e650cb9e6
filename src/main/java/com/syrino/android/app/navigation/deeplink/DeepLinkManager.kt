package com.syrino.android.app.navigation.deeplink

import android.net.Uri
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.features.course.screens.CourseContentFragment
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.gamification.screens.GiftTransactionsFragment
import com.syrino.android.features.live.models.LiveBroadcast
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.features.cohost.navigation.NavigateToCohost
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.features.welcomechecklist.api.NavigateToWelcomeChecklist
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.android.features.emailverification.screens.EmailUpdateFragment
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.members.compose.screens.MembersScreenRouting
import com.syrino.android.features.members.screens.SpaceMembersFragment
import timber.log.Timber
import unnamed.ErrorHandler2
import unnamed.ItemClickHandler
import com.syrino.android.R
import com.syrino.android.app.navigation.commands.NavigateToSettings
import com.syrino.android.app.navigation.commands.NavigateToLeaderboard
import com.syrino.android.app.navigation.commands.PopToNetworkRoot
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.query.MemberQueryFilterId
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.features.invite.InviteContactsLauncher
import com.syrino.android.features.members.compose.models.GeneralMembersListQuery
import com.syrino.android.features.members.compose.screens.ComposeGeneralMembersListFragment
import com.syrino.android.features.search.navigation.OpenSearchCommand
import com.syrino.android.features.settings.fragments.MigrationAuthorizationPopup

/**
 * Follows links into the app. A link names its target by path: `https://<host>/…`, or with the
 * app's own scheme `<scheme>://…`. `discover/…` opens network discovery; `networks/<id>` makes a
 * network the user belongs to the active one, and `networks/<id>/welcome_checklist` then opens its
 * welcome checklist; `spaces/<id>/posts/<id>` opens a lesson of a loaded course. `networks/<id>` of
 * a network the user isn't signed in to (a discovery listing's "Join") signs in with their account there, else
 * begins joining it.
 * Screens of a network (the network becomes the active one first): `networks/<id>/settings` the personal
 * settings, `networks/<id>/search?q=<term>&space=<id>&scope=space&tags=<id>,<id>` search (every space
 * unless `space` names one, kept to it with `scope=space`),
 * `networks/<id>/invite` the phone's contacts to invite, `networks/<id>/migration` the consent to move the
 * user's subscriptions from another platform, `networks/<id>/leaderboard[?gift=<id>]` the gift leaderboards; `spaces/<id>/members` the space's members
 * (`?filter=hosts_moderators` its hosts and moderators); `pages/<slug>` opens that page of the server's
 * site in the app's web screen; `spaces/<id>/live/participants` the participants of the live space running
 * in a space. `networks/<id>/cohost/<conversationId>` opens one of the network's assistant chats in the
 * home's Cohost tab. `spaces/<id>/course/<postId>` opens the overview or a section of the space's course
 * (`spaces/<id>/course` its overview).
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
            segments.getOrNull(0) == "spaces" && segments.getOrNull(2) == "course" -> openCourseContent(segments)
            segments.getOrNull(0) == "networks" && segments.size == 2 && isJoinable(segments[1]) -> joinNetwork(segments[1].toLong())
            // Settings, search, invite contacts and members
            segments.getOrNull(0) == "networks" && segments.drop(2).joinToString("/") in NETWORK_SCREENS -> openNetworkScreen(link!!, segments)
            segments.getOrNull(0) == "spaces" && segments.getOrNull(2) == "members" -> openMembers(link!!, segments)
            segments.getOrNull(0) == "networks" -> openNetwork(segments)
            // web
            segments.size == 2 && segments[0] == "pages" -> openWebPage(segments[1])
            // live
            segments.getOrNull(0) == "spaces" && segments.getOrNull(2) == "live" && segments.getOrNull(3) == "participants" ->
                openLiveParticipants(segments)
            // gamification
            segments.getOrNull(0) == "members" && segments.getOrNull(2) == "gifts" -> openGifts(segments)
            else -> false
        }
        onResult.accept(DeepLinkResult(handled))
    }

    /** `members/<id>/gifts`: the gifts that member sent and received. */
    private fun openGifts(segments: List<String>): Boolean {
        val memberId = segments.getOrNull(1)?.toLongOrNull() ?: return false
        GiftTransactionsFragment.create(memberId).show()
        return true
    }

    /** A network the user belongs to becomes the active one and its home shows. */
    private fun openNetwork(segments: List<String>): Boolean {
        val networkId = segments.getOrNull(1)?.toLongOrNull()
        if (networkId == null || !AppSession.hasUserToken(networkId)) return false
        AppSession.setActiveNetworkId(networkId)
        FullScreenContainerDialog.forceDismissIfShowing()
        MBApplication.mainActivity.showHome()
        PopToNetworkRoot().action()
        if (segments.getOrNull(2) == "welcome_checklist") sendNavigationCommand(NavigateToWelcomeChecklist())
        // cohost
        if (segments.getOrNull(2) == "cohost" && segments.size == 4) openCohost(segments)
        return true
    }

    // onboarding: a network the user doesn't belong to yet is joined
    private fun isJoinable(networkId: String): Boolean = networkId.toLongOrNull()?.let { !AppSession.hasUserToken(it) } ?: false

    private fun joinNetwork(networkId: Long): Boolean {
        // The user signs in where they have an account, else joins
        AppSession.previousNetwork = Network.current()
        AppSession.intermediateNetwork = Network(networkId)
        ExternalOnboarding.navigator.beginNetworkSignIn()
        return true
    }

    // cohost
    /** One chat of the network's assistant, in the home's Cohost tab. */
    private fun openCohost(segments: List<String>) {
        sendNavigationCommand(NavigateToCohost(segments[3].toLongOrNull() ?: return))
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

    // course
    /** Loads the space's course, then shows its overview, or the overview or section the link names. */
    private fun openCourseContent(segments: List<String>): Boolean {
        val space = segments.getOrNull(1)?.toLongOrNull()?.let { FlexSpace.get(it) } ?: return false
        LoadingDialog.showDark()
        space.refresh(null, {
            LoadingDialog.close()
            val postId = segments.getOrNull(3)?.toLongOrNull() ?: space.courseFeature.overviewId
            space.courseFeature.courseContent.flatItemsList.firstOrNull { it.id == postId }
                ?.let { CourseContentFragment.create(CourseItemCard(space.id, it), false) }
                ?.show()
        }, { error ->
            LoadingDialog.close()
            DialogUtil.showError(error)
        })
        return true
    }

    private val NETWORK_SCREENS = setOf("settings", "search", "invite", "migration", "email", "members", "privacy", "leaderboard")

    /** The network of the link becomes the active one, then the screen the link names opens over its home. */
    private fun openNetworkScreen(link: String, segments: List<String>): Boolean {
        if (!openNetwork(segments)) return false
        val networkId = segments[1].toLong()
        val uri = Uri.parse(link)
        when (segments[2]) {
            "settings" -> sendNavigationCommand(NavigateToSettings())
            "search" -> sendNavigationCommand(OpenSearchCommand(
                uri.getQueryParameter("space")?.toLongOrNull() ?: networkId,
                uri.getQueryParameter("q").orEmpty(),
                uri.getQueryParameter("scope") == "space",
                uri.getQueryParameter("tags")?.split(",")?.mapNotNull { it.trim().toLongOrNull() }.orEmpty().toLongArray()
            ))
            "invite" -> InviteContactsLauncher.open(networkId)
            "migration" -> MigrationAuthorizationPopup.create().show()
            "email" -> EmailUpdateFragment().show()
            "members" -> MembersScreenRouting.createForSpace(Network.current(),
                SpaceMembersFragment.MemberListType.entries.firstOrNull { it.name.equals(uri.getQueryParameter("tab"), true) }
                    ?: SpaceMembersFragment.MemberListType.ALL).show()
            // gamification
            "leaderboard" -> sendNavigationCommand(NavigateToLeaderboard(giftId = uri.getQueryParameter("gift")?.toLongOrNull()))
            // privacy: the user's settings say which terms to accept and what follows
            "privacy" -> User.refreshCurrent(FragmentNavigator.subscriptionHandler, {
                StrictPrivacyPopup.create(StrictPrivacyPopup.PopupType.SESSION).show()
            }, { DialogUtil.showError(it) })
        }
        return true
    }

    /** The members of a space, all or those of the link's `filter`, titled with the space's name where the app has seen it. */
    private fun openMembers(link: String, segments: List<String>): Boolean {
        val spaceId = segments.getOrNull(1)?.toLongOrNull() ?: return false
        val filter = Uri.parse(link).getQueryParameter("filter")
        val filterId = filter?.let { value -> MemberQueryFilterId.entries.firstOrNull { it.serverValue == value } ?: return false }
        val title = Spaces.get(spaceId)?.name ?: MBApplication.context.getString(R.string.members)
        ComposeGeneralMembersListFragment.create(title, GeneralMembersListQuery.SpaceFiltered(spaceId, filterId?.let(MemberQueryOptions::create))).show()
        return true
    }

    // live
    /**
     * Loads the signed-in user (the creator sees more) and the live space running in the space of
     * the link, then shows its participants.
     */
    private fun openLiveParticipants(segments: List<String>): Boolean {
        val spaceId = segments.getOrNull(1)?.toLongOrNull() ?: return false
        val onError = MNConsumer<CommandError> { error ->
            LoadingDialog.close()
            DialogUtil.showError(error)
        }
        LoadingDialog.showDark()
        User.refreshCurrent(null, {
            NetworkPresenter.getLiveSpace(null, spaceId, { data ->
                LoadingDialog.close()
                val liveSpace = LiveSpaceImpl(data)
                Spaces.cache(liveSpace)
                val broadcast = LiveBroadcast(data.broadcastUuid, liveSpace, FlexSpace.get(data.spaceId))
                FragmentNavigator.showFragment(LiveSpaceParticipantsFragment.create(broadcast))
            }, onError)
        }, onError)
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

    // web
    /** A page of the server's site opens in the app's web screen, titled after its slug. */
    private fun openWebPage(slug: String): Boolean {
        val title = slug.replace('-', ' ').replaceFirstChar { it.uppercase() }
        WebUiNavigator.inSpace(FlexSpace.EMPTY).custom(title, Config.getServerUrl() + "pages/" + Uri.encode(slug)).show(null, null)
        return true
    }
}
