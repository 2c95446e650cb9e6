// Stand-in for the app's payment controller over the billing services (Google Play Billing and the
// store's purchase records), which are not rebuilt. Only the members the app calls.
package com.syrino.android.features.payments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppUtil

/** Where the user's payments are managed. */
object PaymentController {

    /** Opens the store's page of the user's subscriptions and payment methods, then runs [onLaunched]. */
    @JvmStatic
    fun launchBillingInfo(onLaunched: MNAction) {
        AppUtil.launchBrowser("https://play.google.com/store/account/subscriptions")
        onLaunched.run()
    }
}
