package unnamed

import com.syrino.android.app.callbacks.MNAction

/** A discovery alert's button (kind 0) or dismissal (kind 1): either runs [acknowledge]. */
class AlertButtonLambda(
    private val acknowledge: () -> Unit,
    private val kind: Int,
) : MNAction {
    override fun runThrows() = acknowledge()
}
