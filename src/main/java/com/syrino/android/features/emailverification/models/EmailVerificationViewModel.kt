package com.syrino.android.features.emailverification.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.emailverification.services.EmailVerificationService
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import kotlinx.coroutines.launch

/** The code sent to [email]: typed, checked with the server, or sent again. */
class EmailVerificationViewModel(
    val email: String,
    private val service: EmailVerificationService = EmailVerificationService(),
) : BaseComposeFragmentModel<EmailVerificationViewModel>() {

    var code by mutableStateOf("")
        private set

    /** Why the last code was refused, until the code changes. */
    var error by mutableStateOf<CommandError?>(null)
        private set

    var isBusy by mutableStateOf(false)
        private set

    fun handleCodeChange(code: String) {
        this.code = code
        error = null
    }

    /** Checks the typed code; once the server takes it the email has changed. */
    fun verifyCode() {
        if (isBusy) return
        isBusy = true
        viewModelScope.launch {
            when (val result = service.verifyCode(code)) {
                is SimpleResult.Success -> processVerificationSuccess()
                is SimpleResult.Failure -> error = result.error
            }
            isBusy = false
        }
    }

    /** Sends a new code to the address. */
    fun handleResendClick() {
        viewModelScope.launch {
            when (val result = service.verifyEmail(email)) {
                is SimpleResult.Success -> ToastUtil.showSuccess(R.string.email_code_resent)
                is SimpleResult.Failure -> ToastUtil.showError(result.error)
            }
        }
    }

    /** Says the email changed and closes this screen and the one the address was typed in. */
    fun processVerificationSuccess() {
        ToastUtil.showSuccess(R.string.email_updated)
        FragmentNavigator.handleBackPressed()
        FragmentNavigator.handleBackPressed()
    }

    class Factory(private val email: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EmailVerificationViewModel(email) as T
    }
}
