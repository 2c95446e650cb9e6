package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkData
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.network.NetworkSettingsData
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.UserRole
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklist
import java.util.concurrent.ConcurrentHashMap

/** A community the user belongs to. */
class Network(
    override val id: Long,
    override val name: String = "",
    val avatarImageUrl: String? = null,
    override val theme: SpaceTheme = SpaceTheme(),
    /** The keys of the TransitionalFeatureFlags turned on for this network. */
    val featureFlags: Set<String> = emptySet(),
) : OwnableSpace, Space {

    fun isFeatureFlagEnabled(flag: TransitionalFeatureFlag): Boolean = flag.key in featureFlags

    companion object {
        /** The network being signed in to (AppSession.intermediateNetwork), else the current one. */
        @JvmStatic
        fun intermediate(): Network = AppSession.intermediateNetwork ?: current()

        /** The network the app shows now: its saved details, or only its id before they arrive. */
        @JvmStatic
        fun current(): Network {
            val id = AppSession.getActiveNetworkId()
            return AppSession.getSavedNetworks().firstOrNull { it.id == id } ?: Network(id)
        }

        // settings: the last settings answer about each network, which every Network of that id reads
        private val lastSettings = ConcurrentHashMap<Long, NetworkSettingsData>()
    }

    /** What the server last said about this network; null until [refresh] succeeds. */
    var data: NetworkData? = null
        private set

    /** Fetches the network again and keeps the answer in [data]. */
    fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.fetchNetwork(handler, id, { data = it; lastKnownData[id] = it; onSuccess.run() }, onError)
    }

    // settings: what the settings screens show and check, from the last network and settings answers
    private val known: NetworkData? get() = data ?: lastKnownData[id]
    private val settings: NetworkSettingsData get() = lastSettings[id] ?: NetworkSettingsData()

    val subtitle: String get() = known?.subtitle.orEmpty()

    val avatarUrl: MNString get() = MNString.fromString(avatarImageUrl ?: settings.avatarUrl)

    /** Members sign in through the network's single sign-on. */
    val isSSO: Boolean get() = settings.sso

    val manageZoomUrl: String get() = settings.manageZoomUrl

    /** The network's own terms, a web page. */
    val externalTermsUrl: String get() = settings.externalTermsUrl

    val hasPrivateCustomFields: Boolean get() = settings.hasPrivateCustomFields

    /** The network sells plans. */
    fun hasBundles(): Boolean = settings.hasPlans

    fun isStreaksEnabled(): Boolean = settings.streaksEnabled

    /** Fetches the network's settings; every Network of this id reads them from then on. */
    fun refreshSettings(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.getNetworkSettings(handler, id, { lastSettings[id] = it; onSuccess.run() }, onError)
    }

    // welcomechecklist
    /** The welcome checklist of this network; one per network while the app runs. */
    val welcomeChecklist: WelcomeChecklist
        get() = welcomeChecklists.getOrPut(id) { WelcomeChecklist.create() }

    /** Whether this network shows its members a welcome checklist, as the server last said. */
    val shouldShowWelcomeChecklist: Boolean
        get() = (data ?: lastKnownData[id])?.showWelcomeChecklist == true

    /** Whether the server last listed [flag] among this network's features or settings. */
    fun isFeatureFlagEnabled(flag: FeatureFlag): Boolean =
        (data ?: lastKnownData[id])?.featureFlags.orEmpty().contains(flag.key) || flag.key in settings.featureFlags

    // content: members' roles and streak milestones in attribution rows

    /** The role of member [memberId] in this network, as the server last said; a plain member until then. */
    fun getUserRole(memberId: Long): UserRole = memberRoles[id to memberId] ?: UserRole.MEMBER

    /** Records the role the server gave member [memberId] in this network. */
    fun setUserRole(memberId: Long, role: UserRole) {
        memberRoles[id to memberId] = role
    }

    /** The emoji shown beside a member who reached the streak milestone of [milestoneDay] days; none below 1. */
    fun getMilestoneEmoji(milestoneDay: Int): String = if (milestoneDay > 0) MILESTONE_EMOJI else ""
    // cohost
    /** The network's assistant (cohost) user, as the server last said; null when the network has none. */
    val cohostUserId: Long?
        get() = (data ?: lastKnownData[id])?.cohostUserId

    /** Whether the signed-in user hosts this network, as the server last said. */
    val isHost: Boolean
        get() = (data ?: lastKnownData[id])?.isHost == true

    // live: the live spaces running in this network now, kept per network while the app runs
    val onlineLiveSpaces: OnlineLiveSpaces
        get() = onlineLiveSpacesByNetwork.getOrPut(id) { OnlineLiveSpaces() }
}

/** The live spaces running in a network now, one per id. */
class OnlineLiveSpaces : ArrayList<LiveSpace>() {
    /** Adds [space], or puts it in place of the listed one of its id. */
    fun dynamicAdd(space: LiveSpace) {
        val index = indexOfFirst { it.id == space.id }
        if (index < 0) add(space) else set(index, space)
    }
}

private val onlineLiveSpacesByNetwork = ConcurrentHashMap<Long, OnlineLiveSpaces>()

// content: each network's members' roles, by (network id, member id)
private val memberRoles = ConcurrentHashMap<Pair<Long, Long>, UserRole>()
private const val MILESTONE_EMOJI = "\uD83D\uDD25"

// welcomechecklist: what the server last said about each network, and each network's checklist
private val lastKnownData = ConcurrentHashMap<Long, NetworkData>()
private val welcomeChecklists = ConcurrentHashMap<Long, WelcomeChecklist>()
