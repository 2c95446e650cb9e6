/*
 * Checks that GraphQLTokenProvider takes each token type from AppSession for the active network.
 * USER gives only the user's token, null after expiry. USER_WITH_APP_FALLBACK gives the app token
 * when no user token exists and the user token once one is set. APP gives the app token even while
 * a user token is present.
 */
package com.syrino.android.app.graphql

import com.syrino.android.app.managers.AppSession
import com.syrino.graphql.auth.TokenType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GraphQLTokenProviderTest {

    @Test
    fun theTokenOfEachTypeComesFromTheSession() = runBlocking {
        AppSession.setActiveNetworkId(7)
        AppSession.setAppToken("app")
        AppSession.expireUserSession(7)
        val provider = GraphQLTokenProvider()

        assertNull(provider.getToken(TokenType.USER))
        assertEquals("app", provider.getToken(TokenType.USER_WITH_APP_FALLBACK))

        AppSession.setUserToken(7, "member")
        assertEquals("member", provider.getToken(TokenType.USER_WITH_APP_FALLBACK))
        assertEquals("app", provider.getToken(TokenType.APP))
    }
}
