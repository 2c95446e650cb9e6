package com.syrino.android.features.webui.services

import com.google.gson.JsonObject
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.profile.service.awaitResult

/** Signs the user in to the pages that content embeds or links to: the server issues a sign-in (bootstrap) URL for each. */
class EmbedSsoTokenService {

    /** The URL that opens [url] with the user signed in, for [target] (the page's own sign-in when empty). */
    suspend fun resolveBootstrapUrl(url: String, target: String = ""): SimpleResult<String, CommandError> =
        when (val answer = CommandExecutor.commandService.ssoBootstrap(mapOf("url" to url, "target" to target)).awaitResult()) {
            is SimpleResult.Success -> SimpleResult.Success(answer.data.get("url").asString)
            is SimpleResult.Failure -> answer
        }
}
