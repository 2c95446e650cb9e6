package unnamed

import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsHooks
import kotlin.jvm.internal.Ref

/**
 * Acknowledges a discovery page's alert once: the first call reports the alert dismissed through
 * [hooks], later calls (the other button, the dismissal) find [done] set and do nothing. [kind] is
 * the dispatcher branch this action came from.
 */
class AlertAcknowledgeLambda(
    private val done: Ref.BooleanRef,
    private val hooks: NetworkDiscoveryJsHooks,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (done.element) return
        done.element = true
        hooks.onAlertDismissed()
    }
}
