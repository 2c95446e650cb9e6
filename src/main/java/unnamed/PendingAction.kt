package unnamed

import com.syrino.android.app.callbacks.MNAction

/** An action kept to run later (a promo card's secondary button runs it when tapped). */
fun interface PendingAction : MNAction
