// Stand-in for the payment SDK's shrunk SBP bank list (its code is not in the tree): the list request fails, there is no payment server.
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl

import java.io.IOException
import kotlin.coroutines.Continuation

open class BankListLoader {
    fun b(key: Any?, continuation: Continuation<*>): Any? = throw IOException("no payment server")
}

class BankListKey(@JvmField val b: Any?)

/** The bank list: its loader ([d]) and key ([e]). */
open class d(@JvmField val d: BankListLoader, @JvmField val e: BankListKey)
