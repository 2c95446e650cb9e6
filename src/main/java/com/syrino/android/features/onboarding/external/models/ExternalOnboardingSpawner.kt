package com.syrino.android.features.onboarding.external.models

import com.syrino.android.R
import com.syrino.android.app.managers.App
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

/** Opens the dialogs of the external onboarding. */
class ExternalOnboardingSpawner {

    /** Asks before signing out; confirming signs out behind a loading dialog. */
    fun spawnConfirmSignOut(handler: SubscriptionHandler) {
        DialogUtil.showConfirmation(MNString.fromStringRes(R.string.sign_out), MNString.fromStringRes(R.string.sign_out_confirmation)) {
            LoadingDialog.showDark()
            App.signOut(handler) { LoadingDialog.close() }
        }
    }
}
