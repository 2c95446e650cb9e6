package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy

/**
 * Treats two values as equivalent when they are equal by `==`.
 */
object StructuralEqualityPolicy : SnapshotMutationPolicy<Any?> {
    /**
     * Writing an equal value counts as no change.
     */
    override fun equivalent(a: Any?, b: Any?): Boolean = a == b

    override fun toString(): String = "StructuralEqualityPolicy"
}
