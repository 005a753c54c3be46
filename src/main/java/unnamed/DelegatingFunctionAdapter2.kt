/*
 * Wraps a CanvasAction as a function adapter whose equality and hash code follow that delegate, so
 * it equals any FunctionMarker adapter exposing the same delegate.
 */
package unnamed

import kotlin.jvm.internal.FunctionAdapter

class DelegatingFunctionAdapter2(
    val delegate: CanvasAction
) : FunctionMarker, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return other is FunctionMarker &&
            other is FunctionAdapter &&
            delegate == other.functionDelegate
    }

    override val functionDelegate: FunctionDelegate
        get() = delegate

    override fun hashCode(): Int = delegate.hashCode()
}
