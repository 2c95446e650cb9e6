package com.syrino.android.features.settings.fragments

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.migration.screens.SentVerifyEmailPopup
import com.syrino.android.ui.utils.DialogUtil

/** The user's answer to moving their subscriptions from another platform into this network. */
object MigrationService {

    /**
     * Sends the answer: accepting finalizes the import ([isDirectMigration]) or first sends the
     * email that confirms it, then says where it went (with a resend); declining cancels it. Errors show; [onResult] (when given) hears
     * whether the server took the answer.
     */
    @JvmStatic
    fun authorizeUserDataMigration(accept: Boolean, isDirectMigration: Boolean, onResult: MNConsumer<Boolean>?) {
        val handler = FragmentNavigator.subscriptionHandler
        val onError = MNConsumer<com.syrino.android.app.network.CommandError> {
            DialogUtil.showError(it)
            onResult?.accept(false)
        }
        when {
            !accept -> NetworkPresenter.cancelImportedSubscriptions(handler, { onResult?.accept(true) }, onError)
            isDirectMigration -> NetworkPresenter.finalizeImportedSubscriptions(handler, { onResult?.accept(true) }, onError)
            else -> NetworkPresenter.sendImportedSubscriptionsVerificationEmail(handler, {
                SentVerifyEmailPopup.create(it.sentTo).show()
                onResult?.accept(true)
            }, onError)
        }
    }
}
