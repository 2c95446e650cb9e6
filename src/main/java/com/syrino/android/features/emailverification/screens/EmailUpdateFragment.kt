/*
 * Shows the screen where the signed-in member types a new email address and asks for a code. The
 * text field reads `viewModel.email` and writes through `onEmailChange`, so the typed text lives
 * in the view model. The button starts verification with `onVerifyEmail` as its success step,
 * which opens EmailVerificationFragment for the trimmed address. A failure is shown in an error
 * dialog.
 */
package com.syrino.android.features.emailverification.screens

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
import com.syrino.android.features.emailverification.models.EmailUpdateViewModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.textfield.TextField
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import com.syrino.android.ui.utils.DialogUtil

/** The new email address of the signed-in member; a code goes to it before it becomes theirs. */
class EmailUpdateFragment : BaseComposeFragment<EmailUpdateViewModel>() {

    /**
     * Scoped to this fragment, so the typed address outlives a rotation.
     */
    override val viewModel: EmailUpdateViewModel by viewModels()

    @Composable
    override fun TitleComponentSlot() {
        TitleComponent(TitleModel()) {
            TextComponent(AnnotatedString(stringResource(R.string.update_email)), MNTheme.typography.headingSmall)
        }
    }

    /**
     * The `content` slot is ignored; this builds the whole screen itself.
     */
    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            Column(Modifier.fillMaxSize()) {
                // The title is placed first in the column, above the form.
                TitleComponentSlot()
                Column(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200)) {
                    // The field has no error state; send failures go to a dialog instead.
                    TextField(viewModel.email, viewModel::onEmailChange, Modifier.fillMaxWidth(), hintText = stringResource(R.string.email_new_address))
                    SimpleButtonComponent(
                        SimpleButtonModel(stringResource(R.string.email_send_code)) {
                            // `onVerifyEmail` trims and reads `email` when it runs, not when the
                            // button was pressed. It opens the code screen for whatever the field
                            // holds at that moment.
                            viewModel.startEmailVerification(viewModel::onVerifyEmail) { DialogUtil.showError(it) }
                        },
                        SimplePrimaryButtonStyle(SimpleButtonSize.Small),
                    )
                }
            }
        }
    }
}
