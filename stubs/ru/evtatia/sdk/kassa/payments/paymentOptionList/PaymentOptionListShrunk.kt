// Stand-in for the payment SDK's shrunk option-list screen (its code is not in the tree): the list fragment's lazies (swipe helper, view model), a listed option and the action made from it, as the unbind dialog's listener reads them; nothing constructs them.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import androidx.fragment.app.Fragment

/** The option list's fragment: its swipe helper ([m]) and view model ([f]). */
open class h0 : Fragment() {
    @JvmField var m: Lazy<Any?> = lazyOf(null)
    @JvmField var f: Lazy<Any?> = lazyOf(null)
}

/** A listed payment option: its id ([d]) and instrument ([f]). */
open class r {
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
}

/** The action asking to unbind an option's instrument. */
class b1(@JvmField val d: Any?, @JvmField val f: Any?)
