// Stand-in for the payment SDK's shrunk payment-option list (its code is not in the tree): the fragment (h0) with its
// lazy swipe helper (m) and view model (f), its load action (g1) and the config-loaded answer (c1), each object's
// instance its a; a listed option (r) and the unbind action made from it (b1), as the unbind dialog's listener reads
// them. Nothing constructs them.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import androidx.fragment.app.Fragment

open class h0 : Fragment() {
    @JvmField var m: Lazy<Any?> = lazyOf(null)
    @JvmField var f: Lazy<Any?> = lazyOf(null)
}

object g1 {
    @JvmField
    val a: Any = this
}

object c1 {
    @JvmField
    val a: Any = this
}

/** A listed payment option: its id ([d]) and instrument ([f]). */
open class r {
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
}

/** The action asking to unbind an option's instrument. */
class b1(@JvmField val d: Any?, @JvmField val f: Any?)
