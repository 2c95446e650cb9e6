package com.syrino.android.app.graphql

import com.syrino.android.app.managers.Config
import com.syrino.android.app.network.CommandExecutor
import com.syrino.graphql.client.MightyGraphQLClient

/** Makes the GraphQL client for one use; the caller closes it. */
object MightyGraphQLClientFactory {

    /** A client for the backend's GraphQL endpoint at the current server URL. */
    fun create(): MightyGraphQLClient =
        MightyGraphQLClient(Config.getServerUrl() + "graphql", GraphQLTokenProvider(), okHttpClient = CommandExecutor.baseHttpClient)
}
