// Stand-in for the payment SDK's shrunk payment-option list (its code is not in the tree): the fragment (h0) with its
// lazy view model (f), its load action (g1) and the config-loaded answer (c1); each object's instance is its a.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

interface h0 {
    val f: Lazy<Any?>
}

object g1 {
    @JvmField
    val a: Any = this
}

object c1 {
    @JvmField
    val a: Any = this
}
