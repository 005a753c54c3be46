package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy

/**
 * Compose's structural equality policy for snapshot states under the name the palette gives it:
 * two values are the same state when they are equal.
 */
class EqualityPolicy private constructor() : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?): Boolean = a == b

    override fun toString(): String = "StructuralEqualityPolicy"

    companion object {
        @JvmField val structural = EqualityPolicy()
    }
}
