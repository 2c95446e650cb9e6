/*
 * A view model for Compose that holds the address the verification email went to and a flag
 * telling whether a send is in progress. sendVerificationEmail sets the flag before the network
 * call, and both callbacks passed to that call clear it. Factory is how the address gets into a
 * new instance.
 */
package com.syrino.android.features.migration.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel

class SentVerifyEmailModel(
    val sentToEmailAddress: String = "",
) : BaseComposeFragmentModel<SentVerifyEmailModel>() {

    /**
     * This is Compose state, so UI that reads isSendingEmail recomposes when it flips.
     */
    private val sendingEmailState = mutableStateOf(false)
    val isSendingEmail get() = sendingEmailState.value

    class Factory(private val sentTo: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass == SentVerifyEmailModel::class.java) {
                // This is the only class the factory builds; asking for any other class throws.
                SentVerifyEmailModel(sentTo) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.simpleName}")
            }
    }

    fun sendVerificationEmail() {
        // This guard drops repeat taps while a request is still pending, so only one email request
        // is ever in flight.
        if (isSendingEmail) return

        sendingEmailState.value = true

        NetworkPresenter.sendImportedSubscriptionsVerificationEmail(
            FragmentNavigator.subscriptionHandler,
            { sendingEmailState.value = false },
            { sendingEmailState.value = false },
        )
    }
}
