package unnamed

import androidx.compose.runtime.State

/** Reads [state]'s value (kind 2: the logs shown), for a snapshot flow. */
class StateSnapshotReader(private val state: State<*>, val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = state.value
}
