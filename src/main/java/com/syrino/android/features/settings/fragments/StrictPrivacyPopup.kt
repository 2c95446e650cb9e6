package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.button.style.ButtonPrimaryStyle
import com.syrino.android.app.component.button.style.ButtonTertiaryStyle
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.models.view.ButtonSize
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.fragments.component.FullComponentFragment
import unnamed.PrivacyPopupButtonHandler
import unnamed.StrictPrivacyPopupAction

/**
 * Asks the user to accept the privacy terms the network requires before going on; the user may
 * read more about them or sign out instead. Navigation stays locked until the terms are accepted.
 */
class StrictPrivacyPopup : FullComponentFragment(), DisableSpaceContext {

    /** Where the popup shows: an ongoing session, a new account, or the second step of signing in. */
    enum class PopupType { SESSION, ACCOUNT_CREATION, TWO_STEP_SIGN_IN }

    /** What accepting leads to: only the acceptance, moving imported subscriptions, or finishing the account. */
    enum class FlowType { CONFIRM, MIGRATION, CLAIM }

    /** Set once the popup is going away (sign-out started); its buttons do nothing after that. */
    var isDestroyed = false

    fun currentPopupType(): PopupType = StrictPrivacyPopupAction(this, 0).invoke() as PopupType

    /** Whether the terms to accept are the strict ones; false for a type the popup does not handle. */
    val isStrict: Boolean get() = StrictPrivacyPopupAction(this, 1).invoke() as? Boolean ?: false

    val flowType: FlowType get() = StrictPrivacyPopupAction(this, 2).invoke() as? FlowType ?: FlowType.CONFIRM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setCanNavigate(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun isPopupNavigation(): Boolean = true

    override fun onSetupComponents() {
        withBodyMarginsRes(R.dimen.pixel_16dp, R.dimen.pixel_16dp, R.dimen.pixel_0dp, R.dimen.pixel_0dp)
        addBodyComponent(TextComponent(TextModel()
            .setText(MNString.fromStringRes(R.string.privacy_terms_title))
            .setStyleResourceId(R.style.TextStyle_Heading3)
            .setColor(MNColor.textPrimaryColor)).withTopMargin(resolveDimen(R.dimen.pixel_40dp)))
        addBodyComponent(TextComponent(TextModel()
            .setText(MNString.fromStringRes(if (isStrict) R.string.privacy_terms_strict_body_template else R.string.privacy_terms_body_template, Network.current().name))
            .setStyleResourceId(R.style.TextStyle_Body)
            .setColor(MNColor.textSecondaryColor)).withTopMargin(resolveDimen(R.dimen.pixel_20dp)))
        addButton(R.string.accept_privacy_terms, ButtonPrimaryStyle(ButtonSize.LARGE), 2, R.dimen.pixel_40dp)
        addButton(R.string.learn_more, ButtonTertiaryStyle(ButtonSize.LARGE), 0, R.dimen.pixel_8dp)
        addButton(R.string.sign_out, ButtonTertiaryStyle(ButtonSize.LARGE), 1, R.dimen.pixel_8dp)
    }

    private fun addButton(title: Int, style: com.syrino.android.app.component.button.style.ButtonStyle, mode: Byte, topMargin: Int) {
        addBodyComponent(ButtonComponent(ButtonModel()
            .setButtonText(MNString.fromStringRes(title))
            .setComponentStyle(style)
            .setOnClickHandler(PrivacyPopupButtonHandler(this, mode))).withTopMargin(resolveDimen(topMargin)))
    }

    /** The server took the acceptance: the popup closes and what the flow asks for follows. */
    fun onAccepted() {
        val flow = flowType
        StrictPrivacyPopupAction(this, if (currentPopupType() == PopupType.ACCOUNT_CREATION) 4 else 3).invoke()
        when (flow) {
            FlowType.CONFIRM -> Unit
            FlowType.MIGRATION -> MigrationAuthorizationPopup.create().show()
            FlowType.CLAIM -> AppUtil.launchBrowser("${Config.getServerUrl()}networks/${Network.current().id}/account/claim")
        }
    }

    companion object {
        @JvmStatic
        fun create(type: PopupType) = StrictPrivacyPopup().apply {
            arguments = Bundle().apply { putSerializable("type", type) }
        }
    }
}
