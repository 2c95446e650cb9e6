package com.syrino.android.app.graphql

import com.syrino.graphql.error.GraphQLError

/** GraphQL error extension codes. */
object GraphQLErrorCodes {

    /** A resource does not exist or is not visible. */
    const val NOT_FOUND = "NOT_FOUND"
}

/**
 * The first [GraphQLError] carrying [code] at a path ending with [path],
 * or null if there is none.
 */
fun List<GraphQLError>.firstErrorAt(path: List<String>, code: String): GraphQLError? =
    firstOrNull { error ->
        error.code == code && (error.path ?: emptyList()).takeLast(path.size) == path
    }

/** The `code` error extension, or null when it is missing or not a string. */
val GraphQLError.code: String?
    get() = extensions["code"] as? String
