// Stands in for the merged lambdas and flow operators that the SDK's countdown screen's view model (CountdownViewModel)
// builds its states and timer with: a transform step, a combine step and their suspend
// bodies, and the timer's tick and finish callbacks. Their bodies are not in the tree: the flows emit nothing and the
// callbacks do nothing.
package unnamed

import kotlin.coroutines.Continuation

/** A flow step that hands each value through a merged suspend body. */
object dg6 {
    @JvmStatic
    fun a(source: Any?, transform: Any?): MergedFlow = MergedFlow()
}

/** Two flows combined through a merged suspend body. */
class ue2(val first: Any?, val second: Any?, val transform: Any?, val kind: Int) : MergedFlow()

/** Merged suspend bodies (arity, kind). */
class xt1(val arity: Int, val kind: Int, completion: Continuation<*>?)

class pf2(val arity: Int, val kind: Int, completion: Continuation<*>?)

/** The countdown's tick callback (kind 13 of the merged lambdas). */
class icb(val owner: Any?, val kind: Int) : (Long) -> Unit {
    override fun invoke(millisUntilFinished: Long) {}
}

/** The countdown's finish callback (kind 26 of the merged lambdas). */
class mmc(val owner: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {}
}
