package com.syrino.android.app.utils

import androidx.fragment.app.Fragment
import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.strings.MNString

/** Reaching the app's support. The Intercom messenger is not in this build: support is reached by email. */
object IntercomUtil {

    const val SUPPORT_EMAIL = "support@syrino.example"

    /** "Contact support" and what it does. */
    class SupportAction(val title: MNString) {
        /** Opens an email to support. */
        fun action() = AppUtil.launchBrowser("mailto:$SUPPORT_EMAIL")
    }

    @JvmStatic
    fun getSupportActionAndTitle(fragment: Fragment): SupportAction = SupportAction(MNString.fromStringRes(R.string.contact_support))
}
