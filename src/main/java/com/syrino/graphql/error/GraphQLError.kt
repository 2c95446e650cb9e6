package com.syrino.graphql.error

/** One entry of a GraphQL response's `errors`. */
data class GraphQLError(
    val message: String,
    /** The response path of the field that failed, indexes written as numbers; null when the error is not tied to a field. */
    val path: List<String>? = null,
    val extensions: Map<String, Any?> = emptyMap(),
)
