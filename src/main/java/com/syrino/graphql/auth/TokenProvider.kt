package com.syrino.graphql.auth

/** Supplies the token that GraphQL operations are sent with. */
interface TokenProvider {

    /** The token of [type], or null when there is none: the operation is then sent without one. */
    suspend fun getToken(type: TokenType): String?
}
