/*
 * Wraps a callback as a w78 element: a() creates a w54 holding it, and b() reassigns it on an
 * existing w54. Equality compares callbacks by reference.
 */
package unnamed

private class CallbackNodeElement(private val callback: (Any?) -> Unit) : w78<w54>() {
    override fun a(): w54 {
        return w54().also { it.p = callback }
    }

    override fun b(node: w54) {
        node.p = callback
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is CallbackNodeElement && callback === other.callback)
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
