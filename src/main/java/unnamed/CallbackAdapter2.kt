/*
 * Wraps a Callback3 as a FunctionWrapperInterface whose equality and hash code follow the wrapped
 * callback, so wrappers around equal callbacks compare equal.
 */
package unnamed

import kotlin.jvm.internal.FunctionAdapter

class CallbackAdapter2(val callback: Callback3) : FunctionWrapperInterface, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = callback

    override fun equals(other: Any?): Boolean {
        if (other !is FunctionWrapperInterface || other !is FunctionAdapter) return false
        return callback == other.functionDelegate
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
