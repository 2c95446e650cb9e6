package com.syrino.android.features.media.universal

import com.syrino.android.app.graphql.GraphQLErrorBoundary
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult
import com.syrino.graphql.error.NetworkError
import com.syrino.graphql.error.NetworkResult

/** The universal upload's GraphQL session calls. */
object UploadSessionApi {

    private val boundary = GraphQLErrorBoundary("UniversalUpload")

    /**
     * The error a failed upload mutation shows, routed as any GraphQL failure is (session expiry,
     * membership, maintenance).
     */
    @JvmStatic
    fun toCommandError(error: NetworkError): CommandError =
        (boundary.fold(NetworkResult.Failure(error)) { it } as SimpleResult.Failure).error
}
