package com.syrino.android.app.graphql

import com.syrino.android.app.managers.AppSession
import com.syrino.graphql.auth.TokenProvider
import com.syrino.graphql.auth.TokenType

/**
 * The [TokenProvider] for GraphQL operations: user operations use the
 * current network's user token, app operations use the shared app token,
 * and [TokenType.USER_WITH_APP_FALLBACK] uses the user token when one
 * exists for the current network and the app token otherwise. An empty
 * token is reported as no token.
 */
class GraphQLTokenProvider(
    private val currentNetworkId: () -> Long = { AppSession.getActiveNetworkId() },
    private val userTokenForNetwork: (Long) -> String = AppSession::getUserToken,
    private val hasUserTokenForNetwork: (Long) -> Boolean = AppSession::hasUserToken,
    private val appToken: () -> String = { AppSession.getAppToken() },
) : TokenProvider {

    override suspend fun getToken(type: TokenType): String? {
        val token = when (type) {
            TokenType.USER -> userTokenForNetwork(currentNetworkId())
            TokenType.APP -> appToken()
            TokenType.USER_WITH_APP_FALLBACK -> {
                // The network id is read once, so the check and the fetch use the same network.
                val networkId = currentNetworkId()
                // The fallback depends on hasUserTokenForNetwork, not on the token's value. If it
                // reports true but the token is empty, the result is null rather than the app
                // token.
                if (hasUserTokenForNetwork(networkId)) userTokenForNetwork(networkId) else appToken()
            }
        }
        // Callers only ever see null or a non-empty token.
        return if (token.isEmpty()) null else token
    }
}
