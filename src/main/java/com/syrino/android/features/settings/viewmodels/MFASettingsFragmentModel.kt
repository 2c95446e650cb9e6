package com.syrino.android.features.settings.viewmodels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.dialogs.compose.SecondGutterStyle
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import kotlinx.coroutines.launch
import unnamed.MfaSettingsActionSuspend

/** The two-factor authentication settings: resetting the authenticator signs the user out. */
class MFASettingsFragmentModel : BaseComposeFragmentModel<MFASettingsFragmentModel>() {

    /** True from the reset's confirmation until the reset and sign-out have answered. */
    val isLoading = mutableStateOf(false)

    /** The reset dialog's confirming button shows busy while [isLoading]. */
    var isMFAResetConfirmationButtonLoading by isLoading

    /** Asks before resetting; confirming resets the authenticator on the server, then signs out. */
    fun onResetMFA() {
        SmallDialog(isCancelable = false) {
            val scope = rememberCoroutineScope()
            Title(MNString.fromStringRes(R.string.mfa_reset))
            Subtitle(MNString.fromStringRes(R.string.mfa_reset_confirmation))
            if (isMFAResetConfirmationButtonLoading) {
                Box(Modifier.fillMaxWidth(), Alignment.Center) { SpinnerComponent(SpinnerSize.SIZE_40) }
            } else {
                GutterActions(MNString.fromStringRes(R.string.cancel), { dismissSelf() }, MNString.fromStringRes(R.string.reset), {
                    isLoading.value = true
                    scope.launch(block = MfaSettingsActionSuspend(this@MFASettingsFragmentModel, this))
                }, SecondGutterStyle.Warning)
            }
        }.show()
    }
}
