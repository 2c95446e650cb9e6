package com.syrino.graphql.error

/** The outcome of a GraphQL operation. */
sealed class NetworkResult<out D> {

    data class Success<out D>(val data: D) : NetworkResult<D>()

    /** Data came, but some fields failed: [errors] says which. */
    data class PartialSuccess<out D>(val data: D, val errors: List<GraphQLError>) : NetworkResult<D>()

    data class Failure(val error: NetworkError) : NetworkResult<Nothing>()
}
