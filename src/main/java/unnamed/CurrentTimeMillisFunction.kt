/*
 * Wraps System.currentTimeMillis as a zero-argument function reference whose metadata names that
 * method, so the shared INSTANCE serves wherever a () -> Any? is expected.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class CurrentTimeMillisFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        val INSTANCE = CurrentTimeMillisFunction(
            0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0
        )
    }
}
