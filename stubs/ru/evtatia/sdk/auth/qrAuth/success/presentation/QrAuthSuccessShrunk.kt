// Stand-in for the sign-in SDK's shrunk passport step runner (its code is not in the tree): the step does nothing.
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import kotlin.coroutines.Continuation

object a {
    @JvmStatic
    fun f(step: Any?, continuation: Continuation<*>): Any? = Unit
}
