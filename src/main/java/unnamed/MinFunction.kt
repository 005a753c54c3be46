/*
 * A function-reference object taking two Ints and returning the smaller one; the shared
 * minInstance labels itself as MathUtils.min with signature min(II)I.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class MinFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Int, Int, Any?> {
    override fun invoke(
        p1: Int,
        p2: Int,
    ): Any? = minOf(p1, p2)

    companion object {
        @JvmField
        val minInstance = MinFunction(2, MathUtils::class.java, "min", "min(II)I", 1)
    }
}
