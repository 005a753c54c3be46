/*
 * Zero-argument function reference whose invoke calls System.nanoTime and returns the value boxed.
 * The constructor arguments only describe the reference, as the shared INSTANCE does.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class NanoTimeFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function0<Any?> {
    companion object {
        @JvmField
        val INSTANCE = NanoTimeFunction(0, System::class.java, "nanoTime", "nanoTime()J", 0)
    }

    override fun invoke(): Any? {
        return System.nanoTime()
    }
}
