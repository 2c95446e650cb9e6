package com.syrino.graphql.error

/** Why a GraphQL operation gave no data. */
sealed class NetworkError {

    /** The server refused the token (HTTP 401, or an UNAUTHENTICATED error). */
    object Unauthorized : NetworkError()

    /** The token is valid but grants no access (HTTP 403, or a FORBIDDEN error). */
    object Forbidden : NetworkError()

    /** The server answered with errors and no data. */
    data class GraphQLErrors(val errors: List<GraphQLError>) : NetworkError()

    /** The server could not be reached. */
    data class NetworkUnavailable(val cause: Throwable? = null) : NetworkError()

    /** The server answered with an HTTP error status. */
    data class ServerError(val statusCode: Int, val message: String?) : NetworkError()

    /** Anything else, such as a response that could not be read. */
    data class Unexpected(val cause: Throwable) : NetworkError()
}
