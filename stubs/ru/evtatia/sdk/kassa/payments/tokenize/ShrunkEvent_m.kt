// Stand-in for the tokenization screen's event under its shrunk name (its code is not in the tree): a plain marker that its screen's sender passes on.
package ru.evtatia.sdk.kassa.payments.tokenize

object m {
    @JvmField val a: Any = this
}
