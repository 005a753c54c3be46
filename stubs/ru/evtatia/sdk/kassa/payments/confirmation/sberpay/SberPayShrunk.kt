// Stand-in for the payment SDK's shrunk SberPay confirmation (its code is not in the tree): the status request fails, so no payment is confirmed.
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import java.io.IOException
import kotlin.coroutines.Continuation

/** The confirmation step: its interactor ([d]) and parameters ([e]). */
open class l(@JvmField val d: Any?, @JvmField val e: Any?)

open class e {
    fun a(first: Any?, second: Any?, continuation: Continuation<*>): Any? = throw IOException("no payment server")
}

class j(@JvmField val a: Any?, @JvmField val b: Any?)
