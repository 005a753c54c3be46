// Wave 22b (e4): names that the near-compiling files of unnamed (ComposeLayouts .. FactoryLambda2) call and no file declared.
package unnamed

import kotlin.coroutines.Continuation

/**
 * Draggable's default drag callbacks as ComposeModifiers names them: a suspend block over (CoroutineScope, value,
 * continuation) that does nothing and completes at once; kind 1 the drag start's (its value an Offset), kind 2 the
 * drag stop's (a velocity). The arity and completion are those of the compiled suspend lambda.
 */
class Axis(@JvmField val arity: Int, @JvmField val kind: Int, @JvmField val completion: Continuation<*>?) : ComposeRenderer {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
}
