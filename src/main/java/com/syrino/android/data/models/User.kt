package com.syrino.android.data.models

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.constants.BlacklistTypes
import com.syrino.android.data.constants.UserRole
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.network.UserSettingsData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PrivacyVersionRequired
import com.syrino.android.features.payments.BillingStatus
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/** The signed-in member. Only the members its callers use are here so far. */
class User(val id: Long) {

    companion object {
        /** Nobody is signed in yet. */
        private val SIGNED_OUT = User(-1L)

        @Volatile
        private var current: User = SIGNED_OUT

        /** The signed-in user, or a user with id -1 before sign-in. */
        @JvmStatic
        fun current(): User = current

        /** Records who signed in; sign-in calls this with the user the server sent. */
        @JvmStatic
        fun setCurrent(user: User) {
            current = user
            changes.tryEmit(user)
        }

        // settings: the current user now and after each change
        private val changes = MutableSharedFlow<User>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
            .also { it.tryEmit(current) }

        /** The current user, then the current user again after each change to who it is or to its settings. */
        @JvmStatic
        fun observeCurrent(): Flow<User> = changes

        /** Fetches the signed-in user's settings; the user the server names becomes the current user. */
        @JvmStatic
        fun refreshCurrent(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
            NetworkPresenter.getUserSettings(handler, { data ->
                val user = current.takeIf { it.id == data.id } ?: User(data.id)
                user.applySettings(data)
                if (user !== current) setCurrent(user)
                onSuccess.run()
            }, onError)
        }
    }

    // welcomechecklist
    /** Hosts and moderators run the network: they see its settings. The settings answer's role says. */
    var isHostOrModerator: Boolean = false

    /** Whether the user finished the network's welcome checklist. */
    var isWelcomeChecklistComplete: Boolean = false

    // settings: the user's settings and what the network lets them do, as the server last sent them
    var isGifAutoplayEnabled = true
        private set
    private val streakCalendarPublic = MutableStateFlow(false)
    /** Whether others see the user's streak calendar, as the server last said. */
    val isStreakCalendarPublic: StateFlow<Boolean> = streakCalendarPublic
    val isStreakCalendarPublicEnabled: Boolean
        get() = streakCalendarPublic.value
    var isPrivateChatEnabled = false
        private set
    var isMFARequired = false
        private set
    var isAppTester = false
        private set
    var isGloballyBlacklisted = false
        private set
    var isNetworkBlacklisted = false
        private set
    /** A member with limited rights in the network. */
    var isLimitedMember = false
        private set
    /** The privacy terms the user must accept before using the network. */
    var privacyVersionRequired = PrivacyVersionRequired.NONE
        private set

    private val strictPrivacyAccepted = MutableStateFlow(true)

    /** False while the network's strict privacy terms wait for the user to accept them. */
    val hasAcceptedStrictPrivacyPolicy: StateFlow<Boolean> = strictPrivacyAccepted
    /** Subscriptions from another platform wait to move to the user's account. */
    var hasPendingImportedSubscriptions = false
        private set
    /** The account was made for the user and they still have to finish creating it. */
    var needsRegistration = false
        private set
    private var canInvite = false
    private var canLeaveNetwork = false

    /** How many spaces of the network the user joined (SpaceManagementFragment's leave check). */
    var joinedFlexSpacesCount = 0

    /** The members following this user and those this user follows, as last fetched. */
    @JvmField
    var followers: List<MemberData> = emptyList()

    @JvmField
    var following: List<MemberData> = emptyList()

    /** Set once the list of members this user follows has been fetched. */
    @JvmField
    var seen = false

    fun canNetworkInvite(): Boolean = canInvite

    fun shouldBeAllowedNetworkLeave(): Boolean = canLeaveNetwork

    // Purchases are the billing services' answer (BillingStatus), not the server's.
    fun hasPurchasesOrSubscriptions(): Boolean = BillingStatus.hasPurchasesOrSubscriptions()

    fun hasPendingBundles(): Boolean = BillingStatus.hasPendingBundles()

    fun hasSubscribedSpace(spaceId: Long): Boolean = BillingStatus.hasSubscribedSpace(spaceId)

    /** Takes the settings the server sent and tells the observers of the current user. */
    fun applySettings(data: UserSettingsData) {
        isGifAutoplayEnabled = data.gifAutoplay
        streakCalendarPublic.value = data.streakCalendarPublic
        isPrivateChatEnabled = data.privateChat
        isMFARequired = data.mfaRequired
        isAppTester = data.appTester
        isGloballyBlacklisted = data.globallyBlacklisted
        isNetworkBlacklisted = data.networkBlacklisted
        isLimitedMember = data.limitedMember
        canInvite = data.canInvite
        canLeaveNetwork = data.canLeaveNetwork
        privacyVersionRequired = data.privacyVersionRequired
        hasPendingImportedSubscriptions = data.hasPendingImportedSubscriptions
        strictPrivacyAccepted.value = data.privacyVersionRequired != PrivacyVersionRequired.STRICT
        needsRegistration = data.needsRegistration
        lastSettings = data
        isHostOrModerator = UserRole.fromKey(data.role) != UserRole.MEMBER
        if (this === current) changes.tryEmit(this)
    }

    // settings: switches changed here and not yet sent (commitChanges), by setting name
    private val pendingChanges = LinkedHashMap<String, Boolean>()
    private var lastSettings: UserSettingsData? = null

    /** Turns GIF autoplay on or off here; [pending] keeps the change for [commitChanges]. */
    fun toggleGifAutoplay(enabled: Boolean, pending: Boolean) {
        isGifAutoplayEnabled = enabled
        if (pending) pendingChanges["gif_autoplay"] = enabled
    }

    fun togglePrivateChat(enabled: Boolean, pending: Boolean) {
        isPrivateChatEnabled = enabled
        if (pending) pendingChanges["private_chat"] = enabled
    }

    fun toggleShowMutedConversations(enabled: Boolean, pending: Boolean) {
        if (pending) pendingChanges["show_muted_conversations"] = enabled
    }

    /** Sends the changes kept by the toggles; [onSuccess] runs once the server took them. */
    fun commitChanges(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<in CommandError>) {
        val sent = LinkedHashMap(pendingChanges)
        NetworkPresenter.updateUserSettings(handler, sent, {
            sent.forEach { (key, value) -> if (pendingChanges[key] == value) pendingChanges.remove(key) }
            applySettings(it)
            pendingChanges["gif_autoplay"]?.let { toggleGifAutoplay(it, false) }
            pendingChanges["private_chat"]?.let { togglePrivateChat(it, false) }
            if (pendingChanges.isNotEmpty() && this === current) changes.tryEmit(this)
            onSuccess.run()
        }, { onError.accept(it) })
    }

    /**
     * Drops edits not saved: the settings hold what the server last sent, and the observers of the
     * current user see them again (switches go back to the saved state).
     */
    fun clearChanges() {
        pendingChanges.clear()
        val saved = lastSettings
        if (saved != null) applySettings(saved) else if (this === current) changes.tryEmit(this)
    }

    /**
     * Asks the server to turn the public streak calendar the other way when collected; emits
     * whether the server took the change. The server's answer is kept either way it went.
     */
    fun toggleStreakCalendarPublic(): Flow<Boolean> = flow {
        val done = CompletableDeferred<Boolean>()
        NetworkPresenter.updateStreakCalendarPublic(FragmentNavigator.subscriptionHandler, !isStreakCalendarPublicEnabled,
            { applySettings(it); done.complete(true) }, { done.complete(false) })
        emit(done.await())
    }

    /** Saves the GIF autoplay setting; [onResult] hears whether the server took it. */
    fun saveGifAutoplay(enabled: Boolean, handler: SubscriptionHandler?, onResult: MNConsumer<Boolean>) =
        saveSettings(mapOf("gif_autoplay" to enabled), handler, onResult)

    /** Saves whether others may chat with the user privately; [onResult] hears whether the server took it. */
    fun savePrivateChat(enabled: Boolean, handler: SubscriptionHandler?, onResult: MNConsumer<Boolean>) =
        saveSettings(mapOf("private_chat" to enabled), handler, onResult)

    private fun saveSettings(settings: Map<String, Boolean>, handler: SubscriptionHandler?, onResult: MNConsumer<Boolean>) {
        NetworkPresenter.updateUserSettings(handler, settings, { applySettings(it); onResult.accept(true) }, { onResult.accept(false) })
    }

    // content: the signed-in user's own avatar in attribution rows
    // cohost: how the user's own messages are signed before the server has them
    var firstName: String = ""
    var lastName: String = ""
    var avatarUrl: String = ""

    // profile: the introduction of the user's profile, as last loaded or written
    var introductionText: String = ""

    // posts: the posts the user hid, muted or reported, by post id
    val data = Data()

    class Data {
        val blacklistedPostsMap = HashMap<Long, BlacklistTypes>()
    }
}
