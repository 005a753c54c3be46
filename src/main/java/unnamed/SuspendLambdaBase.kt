/*
 * Base for suspend lambdas that adds a fixed arity; a lambda with no completion prints in lambda
 * form, otherwise as its continuation.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambdaBase(
    override val arity: Int,
    completion: kotlin.coroutines.Continuation<*>?
) : ContinuationBase(completion), FunctionBase<Any?> {

    override fun toString(): String {
        return if (this.completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
