// Stand-in for the app's billing services (Google Play Billing and the store's purchase records),
// which are not rebuilt: every purchase check answers unpaid. Only a test's own call changes that.
package com.syrino.android.features.payments

import androidx.annotation.VisibleForTesting

/** What the user has paid for: nothing, unless a test says otherwise. */
object BillingStatus {

    @Volatile
    private var paidSpaceIds: Set<Long> = emptySet()

    @Volatile
    private var pastDue = false

    /** Whether the user holds any purchase or subscription. */
    @JvmStatic
    fun hasPurchasesOrSubscriptions(): Boolean = paidSpaceIds.isNotEmpty()

    /** Whether bundles the user bought wait to be set up. */
    @JvmStatic
    fun hasPendingBundles(): Boolean = false

    /** Whether the user subscribes to a plan of space [spaceId]. */
    @JvmStatic
    fun hasSubscribedSpace(spaceId: Long): Boolean = spaceId in paidSpaceIds

    /** Whether a payment of one of the user's subscriptions is past due. */
    @JvmStatic
    fun hasPastDueSubscription(): Boolean = pastDue

    /** Tests only: the user has paid for the plans of [spaceIds], one of them [pastDue]. */
    @VisibleForTesting
    @JvmStatic
    fun setPaidForTest(spaceIds: Set<Long>, pastDue: Boolean = false) {
        paidSpaceIds = spaceIds
        this.pastDue = pastDue
    }
}
