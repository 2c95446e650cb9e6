/*
 * Shows the screen where the code sent to the new address is typed, checked or sent again. The
 * address comes from this fragment's arguments, written by `create`, and reaches
 * EmailVerificationViewModel through its Factory. The field writes through `handleCodeChange`,
 * which also clears the last error, and that error's message is shown under the field. Once the
 * server accepts the code, the view model pops this screen and the one before it.
 */
package com.syrino.android.features.emailverification.screens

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
import com.syrino.android.features.emailverification.models.EmailVerificationViewModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.textfield.TextField
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment

/** The code sent to the new address: checking it changes the member's email; it can be sent again. */
class EmailVerificationFragment : BaseComposeFragment<EmailVerificationViewModel>() {

    /**
     * This lazy lookup runs on first access, after `create` has set the arguments.
     * `requireArguments` throws if the fragment was built without a bundle, and a missing address
     * becomes "" rather than null.
     */
    override val viewModel: EmailVerificationViewModel by viewModels {
        EmailVerificationViewModel.Factory(requireArguments().getString(ARG_EMAIL).orEmpty())
    }

    @Composable
    override fun TitleComponentSlot() {
        TitleComponent(TitleModel()) {
            TextComponent(AnnotatedString(stringResource(R.string.email_enter_code)), MNTheme.typography.headingSmall)
        }
    }

    /**
     * The `content` slot is ignored, as in EmailUpdateFragment.
     */
    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            Column(Modifier.fillMaxSize()) {
                TitleComponentSlot()
                Column(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200)) {
                    // The address is shown as it was passed to `create`; EmailUpdateViewModel
                    // passes it trimmed.
                    TextComponent(AnnotatedString(stringResource(R.string.email_code_sent_to, viewModel.email)), MNTheme.typography.body)
                    // A refusal stays under the field until the next keystroke, since
                    // `handleCodeChange` sets `error` back to null.
                    TextField(viewModel.code, viewModel::handleCodeChange, Modifier.fillMaxWidth(), error = viewModel.error?.message)
                    // `verifyCode` ignores presses while `isBusy`, but the button itself stays
                    // enabled.
                    SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.email_verify), viewModel::verifyCode), SimplePrimaryButtonStyle(SimpleButtonSize.Small))
                    // Each tap launches its own resend request and shows its own toast.
                    SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.email_resend_code), viewModel::handleResendClick), SimpleSecondaryButtonStyle(SimpleButtonSize.Small))
                }
            }
        }
    }

    companion object {
        /**
         * The bundle key shared by `create` and the view model lookup.
         */
        private const val ARG_EMAIL = "email"

        /**
         * Static for Java callers. EmailUpdateViewModel opens this screen through it.
         */
        @JvmStatic
        fun create(email: String) = EmailVerificationFragment().apply {
            arguments = Bundle().apply { putString(ARG_EMAIL, email) }
        }
    }
}
