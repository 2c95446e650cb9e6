/*
 * Wraps one ApolloClient whose HTTP interceptor asks the token provider on every request and adds
 * a bearer Authorization header only when a token comes back. execute checks that the operation is
 * a query or mutation, collects the response flow to its final emission and passes that to
 * toResult. toResult maps transport exceptions, HTTP statuses and GraphQL error codes onto
 * NetworkResult variants. close closes the Apollo instance, so it belongs at the end of the
 * client's use.
 */
package com.syrino.graphql.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import com.apollographql.apollo.network.okHttpClient
import com.syrino.graphql.auth.TokenProvider
import com.syrino.graphql.auth.TokenType
import com.syrino.graphql.error.GraphQLError
import com.syrino.graphql.error.NetworkError
import com.syrino.graphql.error.NetworkResult
import kotlinx.coroutines.flow.last
import okhttp3.OkHttpClient

/**
 * Runs GraphQL operations against [serverUrl] with Apollo, each sent with the token that
 * [tokenProvider] gives for [tokenType], and folds every outcome into a [NetworkResult].
 */
class MightyGraphQLClient(
    serverUrl: String,
    private val tokenProvider: TokenProvider,
    private val tokenType: TokenType = TokenType.USER_WITH_APP_FALLBACK,
    okHttpClient: OkHttpClient = OkHttpClient(),
) : AutoCloseable {

    private val apollo = ApolloClient.Builder()
        .serverUrl(serverUrl)
        .okHttpClient(okHttpClient)
        .addHttpInterceptor(object : HttpInterceptor {
            override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
                // A null token sends the request unchanged rather than with an empty header;
                // because the provider is asked per request, a token it has since refreshed is
                // used from the next request on.
                val token = tokenProvider.getToken(tokenType) ?: return chain.proceed(request)
                return chain.proceed(request.newBuilder().addHeader("Authorization", "Bearer $token").build())
            }
        })
        .build()

    /** Runs a query or a mutation; never throws for a failed request. */
    suspend fun <D : Operation.Data> execute(operation: Operation<D>): NetworkResult<D> {
        // Any other operation type, such as a subscription, makes require throw
        // IllegalArgumentException before any request is made.
        require(operation is Query<*> || operation is Mutation<*>) {
            "Only queries and mutations run here: ${operation.name()}"
        }
        // A deferred response comes in parts; the last one holds everything that arrived.
        val response = apollo.executeAsFlow(ApolloRequest.Builder(operation).build()).last()
        return toResult(response)
    }

    override fun close() {
        apollo.close()
    }

    companion object {
        private const val UNAUTHENTICATED = "UNAUTHENTICATED"
        private const val FORBIDDEN = "FORBIDDEN"

        /**
         * Order matters: exceptions are checked first, then data, then error codes, so a response
         * that carries data is never turned into Unauthorized even if one of its errors has the
         * UNAUTHENTICATED code.
         */
        fun <D : Operation.Data> toResult(response: ApolloResponse<D>): NetworkResult<D> {
            val exception = response.exception
            val data = response.data
            val errors = response.errors.orEmpty().map(::toGraphQLError)
            return when {
                exception is ApolloHttpException -> NetworkResult.Failure(
                    when (exception.statusCode) {
                        401 -> NetworkError.Unauthorized
                        403 -> NetworkError.Forbidden
                        else -> NetworkError.ServerError(exception.statusCode, exception.message)
                    }
                )
                exception is ApolloNetworkException -> NetworkResult.Failure(NetworkError.NetworkUnavailable(exception))
                exception != null -> NetworkResult.Failure(NetworkError.Unexpected(exception))
                data != null && errors.isEmpty() -> NetworkResult.Success(data)
                // Data plus errors, such as two failed fields in an otherwise complete answer,
                // becomes PartialSuccess so callers can still use what arrived.
                data != null -> NetworkResult.PartialSuccess(data, errors)
                // With no data, UNAUTHENTICATED is checked before FORBIDDEN, so a response
                // carrying both codes becomes Unauthorized.
                errors.any { it.extensions["code"] == UNAUTHENTICATED } -> NetworkResult.Failure(NetworkError.Unauthorized)
                errors.any { it.extensions["code"] == FORBIDDEN } -> NetworkResult.Failure(NetworkError.Forbidden)
                else -> NetworkResult.Failure(NetworkError.GraphQLErrors(errors))
            }
        }

        /**
         * Path segments, whether field names or list indexes, are turned into strings, so index 0
         * becomes "0". Missing extensions become an empty map, so the code checks in toResult can
         * index it without null checks.
         */
        private fun toGraphQLError(error: Error) = GraphQLError(
            message = error.message,
            path = error.path?.map { it.toString() },
            extensions = error.extensions.orEmpty(),
        )
    }
}
