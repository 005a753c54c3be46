/*
 * Singleton function reference to System.nanoTime that returns the boxed current time in
 * nanoseconds on each call.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

object NanoTimeClock : FunctionReferenceImpl(0, System::class.java, "nanoTime", "nanoTime()J", 0), Function0<Any?> {
    override fun invoke(): Any? {
        return System.nanoTime()
    }
}
