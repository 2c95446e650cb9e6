/*
 * Reports the Closed status to whatever Session.Callback it is invoked with.
 */
package unnamed

import org.walletconnect.Session

object SessionClosedNotifier : (Session.Callback) -> Unit {

    override fun invoke(callback: Session.Callback) {
        callback.onStatus(Session.Status.Closed)
    }
}
