/*
 * Modifier element whose node, an fj6, takes callback on creation and again on each update;
 * equality compares callbacks by identity, consistent with hashCode.
 */
package unnamed

internal class FunctionModifierElement(val callback: (Any?) -> Any?) : kj9() {
    override fun a(): hj9 {
        return fj6().apply {
            p = callback
        }
    }

    override fun b(node: hj9) {
        (node as fj6).p = callback
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionModifierElement) return false

        return callback === other.callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
