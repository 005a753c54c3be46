/*
 * A shared zero-argument function reference to System.currentTimeMillis; each invoke returns the
 * current wall-clock time in milliseconds as a boxed Long.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class CurrentTimeMillisRef(arity: Int, owner: Class<*>, methodName: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, methodName, signature, flags),
    () -> Any? {
    companion object {
        @JvmField
        val instance: CurrentTimeMillisRef =
            CurrentTimeMillisRef(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }

    override fun invoke(): Any? {
        return System.currentTimeMillis()
    }
}
