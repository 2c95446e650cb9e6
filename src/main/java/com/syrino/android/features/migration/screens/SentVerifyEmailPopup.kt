/*
 * Tells the user that the confirmation email was sent and to which address, and offers a resend.
 * create stores the address in the arguments, and the view model factory reads it back through
 * getArgumentSafe. Screen hands the view model's address, its sendVerificationEmail and its
 * isSendingEmail flag to SentVerifyEmailScreen. That composable keeps no state of its own, so it
 * redraws from whatever values it is given.
 */
package com.syrino.android.features.migration.screens

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.migration.viewmodels.SentVerifyEmailModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.fragments.compose.BaseComposeFragment

/** Shown once the email confirming a subscription transfer is sent: where it went, and a resend. */
class SentVerifyEmailPopup : BaseComposeFragment<SentVerifyEmailModel>() {

    /**
     * The address is read once, when the view model is first created for this fragment.
     */
    override val viewModel: SentVerifyEmailModel by viewModels {
        SentVerifyEmailModel.Factory(getArgumentSafe(ARG_SENT_TO, ""))
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            // The resend callback is a reference to the view model, so the send itself and the
            // isSendingEmail flag both stay in the view model.
            SentVerifyEmailScreen(viewModel.sentToEmailAddress, viewModel::sendVerificationEmail, viewModel.isSendingEmail)
        }
    }

    companion object {
        private const val ARG_SENT_TO = "sent_to"

        @JvmStatic
        fun create(sentToEmailAddress: String) = SentVerifyEmailPopup().apply {
            // ARG_SENT_TO must match the key the factory reads.
            arguments = Bundle().apply { putString(ARG_SENT_TO, sentToEmailAddress) }
        }
    }
}

/** Says the confirmation email went to [sentToEmailAddress]; Resend asks for another, a spinner while one is on its way. */
@Composable
fun SentVerifyEmailScreen(sentToEmailAddress: String, onResendEmail: () -> Unit, isSendingEmail: Boolean) {
    Column(
        Modifier.fillMaxSize().padding(MNTheme.spaces.spacing200),
        verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100),
    ) {
        TextComponent(AnnotatedString(stringResource(R.string.sent_verify_email_title)), MNTheme.typography.headingMedium)
        // The address is inserted into the string resource's template as its argument.
        TextComponent(AnnotatedString(stringResource(R.string.sent_verify_email_body_template, sentToEmailAddress)), MNTheme.typography.body)
        // While a send is running, the spinner takes the button's place, so Resend cannot be
        // tapped again until isSendingEmail is false.
        if (isSendingEmail) {
            SpinnerComponent(SpinnerSize.SIZE_24)
        } else {
            SimpleButtonComponent(
                SimpleButtonModel(stringResource(R.string.resend_email), onResendEmail),
                SimpleSecondaryButtonStyle(SimpleButtonSize.Large),
                Modifier.fillMaxWidth(),
            )
        }
    }
}
