// Stand-in for the payment SDK's shrunk contract screen (its code is not in the tree): the fragment (m) with its lazy
// view model (f), and its load action (c0, whose instance is a). Nothing implements the screen.
package ru.evtatia.sdk.kassa.payments.contract

interface m {
    val f: Lazy<Any?>
}

object c0 {
    @JvmField
    val a: Any = this
}
