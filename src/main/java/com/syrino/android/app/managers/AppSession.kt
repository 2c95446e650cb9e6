package com.syrino.android.app.managers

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
}
