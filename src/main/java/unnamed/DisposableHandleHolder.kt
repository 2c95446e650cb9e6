package unnamed

import kotlinx.coroutines.DisposableHandle

/**
 * Holds the handle of a registration that [DisposeHandlersOnCancel] disposes when the wait is cancelled.
 */
class DisposableHandleHolder {
    lateinit var handle: DisposableHandle
}
