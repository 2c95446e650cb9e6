package com.syrino.android.features.onboarding.internal

import com.syrino.android.app.callbacks.MNAction

/** Runs [action] the first time it is run; later runs do nothing (a button tapped twice). */
class OneShotAction(private val action: MNAction) : MNAction {
    private var done = false

    override fun runThrows() {
        if (done) return
        done = true
        action.run()
    }
}
