package com.syrino.android.app.managers

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * The signed-in state: the shared app token, one user token per network the user is signed in
 * to, and the network that is active now.
 */
object AppSession {

    private val userTokens = ConcurrentHashMap<Long, String>()

    @Volatile
    private var appToken: String = ""

    @Volatile
    private var activeNetworkId: Long = -1L

    /** The id of the network the app shows, -1 before one is chosen. */
    @JvmStatic
    fun getActiveNetworkId(): Long = activeNetworkId

    @JvmStatic
    fun setActiveNetworkId(networkId: Long) {
        activeNetworkId = networkId
    }

    /** The token that identifies the app itself, empty until the app is set up. */
    @JvmStatic
    fun getAppToken(): String = appToken

    @JvmStatic
    fun setAppToken(token: String) {
        appToken = token
    }

    /** The user's token for [networkId], empty when the user is not signed in there. */
    @JvmStatic
    fun getUserToken(networkId: Long): String = userTokens[networkId] ?: ""

    @JvmStatic
    fun hasUserToken(networkId: Long): Boolean = getUserToken(networkId).isNotEmpty()

    @JvmStatic
    fun setUserToken(networkId: Long, token: String) {
        userTokens[networkId] = token
    }

    /**
     * The token requests are sent with: the user's token for the active network, else the app
     * token, else null.
     */
    @JvmStatic
    fun getRequestToken(): String? {
        val user = getUserToken(activeNetworkId)
        return user.ifEmpty { appToken }.ifEmpty { null }
    }

    /** Forgets the user's token for [networkId]: the server no longer accepts it. */
    @JvmStatic
    fun expireUserSession(networkId: Long) {
        userTokens.remove(networkId)
    }

    // Drawer: the saved networks, the start token, ending a network's session

    /** The system property holding the user token the app starts with (there is no sign-in screen). */
    const val USER_TOKEN_PROPERTY = "syrino.userToken"

    /** Ada's token in network 1 of the stand-in's seed. */
    private const val DEFAULT_USER_TOKEN = "user-token-ada"

    @Volatile
    private var savedNetworks: List<Network> = emptyList()

    private val userIds = ConcurrentHashMap<Long, Long>()

    /** The user token the app starts with: the system property, else the seed's default. */
    @JvmStatic
    fun getStartUserToken(): String = System.getProperty(USER_TOKEN_PROPERTY) ?: DEFAULT_USER_TOKEN

    /** The networks the user is signed in to on this device, in the server's order. */
    @JvmStatic
    fun getSavedNetworks(): List<Network> = savedNetworks

    @JvmStatic
    fun setSavedNetworks(networks: List<Network>) {
        savedNetworks = networks
    }

    /** The user's id in [networkId], -1 when unknown. */
    @JvmStatic
    fun getUserId(networkId: Long): Long = userIds[networkId] ?: -1L

    @JvmStatic
    fun setUserId(networkId: Long, userId: Long) {
        userIds[networkId] = userId
    }

    /**
     * Signs the user out of [networkId] on the server, forgets its token and drops it from the
     * saved networks, then runs [callback]. When it was the network shown and [shouldSwitchNetworks]
     * holds, the app switches to the first network left. An error is shown and [callback] not run.
     */
    @JvmStatic
    fun terminateSession(
        requestor: SubscriptionHandler,
        networkId: Long,
        shouldSwitchNetworks: Boolean,
        callback: () -> Unit,
    ) {
        NetworkPresenter.removeUserNetwork(requestor, networkId, {
            expireUserSession(networkId)
            userIds.remove(networkId)
            savedNetworks = savedNetworks.filter { it.id != networkId }
            val next = savedNetworks.firstOrNull()
            if (networkId == activeNetworkId && shouldSwitchNetworks && next != null) {
                App.switchToNetwork(MBApplication.getMainActivity(), next.id, callback)
            } else {
                callback()
            }
        }, { error ->
            // The requestor's spinner goes with the error; the network stays saved.
            LoadingDialog.close()
            DialogUtil.showError(error)
        })
    }

    // onboarding: the membership of the network being joined
    @JvmStatic
    val membershipStatus = MembershipStatus()

    // onboarding: signing in to a network
    /** The network being signed in to, between choosing it and having its session; null when none is. */
    @Volatile
    var intermediateNetwork: Network? = null

    /** The network the app showed when the sign-in began. */
    @Volatile
    var previousNetwork: Network? = null
}
