/*
 * Cancel handler that, when invoked with any cause including null, disposes every held handle in
 * array order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CancelHandler

class DisposeHandlersOnCancel(val handles: Array<DisposableHandleHolder>) :
    CancelHandler {
  fun disposeAll() {
    for (holder in this.handles) {
      holder.handle.dispose()
    }
  }

  override fun invoke(cause: Throwable?) {
    disposeAll()
  }

  override fun toString(): String = "DisposeHandlersOnCancel[" + this.handles + "]"
}
