/*
 * Shows a consent popup for moving the user's data. onSetupComponents stacks a heading, an HTML
 * body, a checkbox, a primary confirm button and a tertiary decline button, in that order. The
 * confirm button starts disabled, and only the checkbox listener changes its enabled state. The
 * confirm click also checks that state again before acting. Both buttons report the answer through
 * MigrationService.authorizeUserDataMigration, true for confirm and false for decline, and then
 * dismiss the popup. isDirectMigration picks between the direct and the email-verification
 * wording. A composable repeats the heading and body for use elsewhere.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable

import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.button.style.ButtonPrimaryStyle
import com.syrino.android.app.component.button.style.ButtonTertiaryStyle
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.models.view.ButtonSize
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.compose.components.text.TextComponent as ComposeText
import com.syrino.android.ui.compose.components.text.TextModel as ComposeTextModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

class MigrationAuthorizationPopup : FullComponentFragment(), DisableSpaceContext
{
    companion object {
        @JvmStatic
        fun create(): MigrationAuthorizationPopup {
            return MigrationAuthorizationPopup()
        }
    }

    // A Lazy that always yields false, so every read below picks the email-verification strings
    // and passes false as the second migration argument.
    val isDirectMigration = lazy { false }
    private val titleComponent = TitleComponent(TitleModel.createFor(this, false)
        .setColorStyle(TitleColorStyle.DEFAULT)
        .toggleBottomDivider(false))

    // The confirm button is only enabled while the checkbox is ticked
    private val checkBoxComponent = CheckBoxComponent(CheckBoxModel()
        .setText(R.string.migration_modal_checkbox_template)
        .setStyle(CheckBoxModel.Style.CHECK)
        .setColorStyle(CheckBoxModel.ColorStyle.INTERMEDIATE)
        .setTextColorStyle(CheckBoxModel.TextColorStyle.PRIMARY_TEXT)
        .setOnCheckChangedListener { accept ->
            confirmButton.invoke {
                // The listener reads confirmButton only when it fires, not during construction, so
                // referring to the field declared below works. accept is the new checked state, so
                // unticking disables the button again.
                markEnabled(accept)
            }
        })

    // Starts disabled, and with isDirectMigration false its label is the confirm-and-send-email
    // string. It is a field rather than being built in onSetupComponents so the checkbox listener
    // can reach it.
    private val confirmButton = ButtonComponent(ButtonModel()
        .setButtonText(
            if (isDirectMigration.value) MNString.fromStringRes(R.string.confirm)
            else MNString.fromStringRes(R.string.migration_confirm_and_send_email)
        )
        .setComponentStyle(ButtonPrimaryStyle(ButtonSize.LARGE))
        .setThemeContext(Network.current().theme)
        .markEnabled(false)
        .setOnClickHandler {
            // A click on the disabled button neither authorizes nor dismisses, so nothing happens
            // while the box is unticked.
            if (it.isEnabled()) {
                // Reports consent (true) together with the mode flag, and dismiss follows so the
                // popup closes only after this call is made.
                MigrationService.authorizeUserDataMigration(true, isDirectMigration.value, null)
                dismiss()
            }
        })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Navigation is turned off before the base class creates the view.
        setCanNavigate(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /** What the user consents to, for the confirmation dialog of MigrationAuthorizationAction. */
    @Composable
    fun authorizeApiKeyForMigrationContent() {
        // Uses the same title and body strings, with the same isDirectMigration choice, as the
        // view-based texts in onSetupComponents, so a wording change must be made in both places.
        ComposeText(
            model = ComposeTextModel(text = MNString.fromStringRes(R.string.migration_modal_title), textColor = MNTheme.colors.textPrimary),
            style = MNTheme.typography.headingSmall,
        )
        ComposeText(
            model = ComposeTextModel(
                text = MNString.fromStringRes(if (isDirectMigration.value) R.string.migration_modal_body else R.string.migration_modal_body_email_verification),
                textColor = MNTheme.colors.textSecondary,
            ),
            style = MNTheme.typography.body,
        )
    }

    override fun isPopupNavigation(): Boolean {
        return true
    }

    override fun onSetupComponents() {
        withBodyMarginsRes(R.dimen.pixel_16dp, R.dimen.pixel_16dp, R.dimen.pixel_0dp, R.dimen.pixel_0dp)

        titleComponent.attachToFragment(this)

        TextComponent(
            TextModel()
                .setText(MNString.fromStringRes(R.string.migration_modal_title))
                .setStyleResourceId(R.style.TextStyle_Heading3)
                .setColor(MNColor.textPrimaryColor)
        ).withTopMargin(resolveDimen(R.dimen.pixel_20dp)).also { component ->
            addBodyComponent(component)
        }

        // HTML is enabled for the body, so markup in the string resource is rendered rather than
        // shown as plain text.
        TextComponent(
            TextModel()
                .setText(
                    MNString.fromStringRes(
                        if (isDirectMigration.value) R.string.migration_modal_body
                        else R.string.migration_modal_body_email_verification
                    )
                )
                .setColor(MNColor.textSecondaryColor)
                .setStyleResourceId(R.style.TextStyle_Body)
                .setHtmlText(true)
        ).withTopMargin(resolveDimen(R.dimen.pixel_20dp)).also { component ->
            addBodyComponent(component)
        }

        // These are the same instances that the listener and click handler use, so building new
        // copies here would cut the link between the checkbox and the button.
        addBodyComponent(checkBoxComponent.withTopMargin(resolveDimen(R.dimen.pixel_20dp)))

        addBodyComponent(
            confirmButton
                .withTopMargin(resolveDimen(R.dimen.pixel_40dp))
                .withBottomMargin(resolveDimen(R.dimen.pixel_8dp))
        )

        ButtonComponent(
            ButtonModel()
                .setButtonText(MNString.fromStringRes(R.string.decline_transfer))
                .setComponentStyle(ButtonTertiaryStyle(ButtonSize.LARGE))
                .setOnClickHandler {
                    // Declining reports false with the same mode flag and also closes the popup;
                    // unlike confirm, it is not gated by the checkbox.
                    MigrationService.authorizeUserDataMigration(
                        false,
                        isDirectMigration.value,
                        null
                    )
                    dismiss()
                }
        ).withBottomMargin(resolveDimen(R.dimen.pixel_8dp)).also { component ->
            addBodyComponent(component)
        }
    }
}
