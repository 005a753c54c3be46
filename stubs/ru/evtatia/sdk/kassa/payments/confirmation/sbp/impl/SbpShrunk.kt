// Stand-in for the payment SDK's shrunk SBP confirmation interactor (its code is not in the tree): the status request fails, so no payment is confirmed.
package ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl

import java.io.IOException
import kotlin.coroutines.Continuation

open class h {
    fun a(argument: String, continuation: Continuation<*>): Any? = throw IOException("no payment server")
}
