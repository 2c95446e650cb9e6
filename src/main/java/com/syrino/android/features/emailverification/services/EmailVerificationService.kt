package com.syrino.android.features.emailverification.services

import com.google.gson.JsonObject
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.profile.service.awaitResult

/** Changes the signed-in member's email: a code goes to the new address, and that code confirms it. */
class EmailVerificationService {

    /** Sends a code to [email]. */
    suspend fun verifyEmail(email: String): SimpleResult<JsonObject, CommandError> =
        CommandExecutor.commandService.sendEmailVerification(mapOf("email" to email)).awaitResult()

    /** Confirms [code], the one sent last. */
    suspend fun verifyCode(code: String): SimpleResult<JsonObject, CommandError> =
        CommandExecutor.commandService.verifyEmailCode(mapOf("code" to code)).awaitResult()
}
