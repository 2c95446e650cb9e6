package com.syrino.android.contexts.services

import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.app.network.NetworkPresenter
import timber.log.Timber

/** Registers this device for push notifications: the server keeps the token they are sent with. */
object RegistrationIntentService {

    @JvmStatic
    fun registerToken(token: String) {
        NetworkPresenter.sendForResult(
            CommandExecutor.commandService.registerPushToken(mapOf("token" to token)).map { },
            { Timber.d("Push token registered") },
            { error -> Timber.w("Push token not registered: %s", error.message) },
        )
    }
}
