// Stand-in for the payment SDK's shrunk contract holders (their code is not in the tree): no value.
package ru.evtatia.sdk.kassa.payments.contract

object e0 {
    @JvmField val r: Any? = null
}

object z {
    @JvmField val a: Any? = null
}
