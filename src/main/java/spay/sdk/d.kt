package spay.sdk

import kotlin.coroutines.Continuation

/**
 * A suspending step of the SDK under its shrunk name; SdkContinuation resumes its a, which the compiled code calls
 * with the owner first and keeps a callback for. Its body is not in the tree, and nothing in the tree implements it.
 */
interface d {
    fun a(callback: Function1<*, *>?, continuation: Continuation<*>): Any?

    companion object {
        @JvmStatic
        fun a(owner: d, callback: Function1<*, *>?, continuation: Continuation<*>): Any? = owner.a(callback, continuation)
    }
}
