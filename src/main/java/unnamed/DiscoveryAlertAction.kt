/*
 * Wraps discovery hooks and a message into a callable chosen by kind. Kinds 0 and 1 pass the
 * message to a hook. Any other kind shows the message in an info dialog whose two buttons share
 * one acknowledge action. The secondary constructor picks kind 2, the dialog path.
 */
package unnamed

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsHooks
import com.syrino.android.ui.utils.DialogUtil
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * A no-argument action on [hooks] and [message], selected by [kind].
 */
class DiscoveryAlertAction(
  val hooks: NetworkDiscoveryJsHooks,
  val message: String,
  val kind: Byte,
) : () -> Any? {
  constructor(message: String, hooks: NetworkDiscoveryJsHooks) : this(hooks, message, 2.toByte())

  override fun invoke(): Any? = when (kind) {
    0.toByte() -> {
      hooks.onOpenExternal.invoke(message)
      Unit
    }
    1.toByte() -> {
      hooks.onReturnToApp.invoke(message)
      Unit
    }
    else -> {
      val done = Ref.BooleanRef()
      val acknowledge = AlertAcknowledgeLambda(
          done,
          hooks,
          29
      )

      // A blank message skips the dialog but still acknowledges, so the hooks are answered on both
      // paths.
      if (message.isBlank()) {
        Timber.w("Discovery JS Hook: handleAlert message is empty after sanitising; acknowledging silently")
        acknowledge.invoke()
      } else {
        DialogUtil.showInfo(MNString.fromString(message), null, null,
            AlertButtonLambda(
                acknowledge,
                0
            ),
            AlertButtonLambda(
                acknowledge,
                1
            )
        )
      }
      Unit
    }
  }
}
