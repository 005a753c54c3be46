/*
 * Callable reference that returns the smaller of two numbers after truncating both to Int, exposed
 * as one shared instance.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class MinReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {

    override fun invoke(a: Any?, b: Any?): Any?
     = Math.min((a as Number).toInt(), (b as Number).toInt())

    companion object {

        @JvmField
        val MIN_INSTANCE = MinReference(2, MathFunctions::class.java, "min", "min(II)I", 1)

    }
}
