// Stand-in for the SBP confirmation's event under its shrunk name (its code is not in the tree): a plain marker that its screen's sender passes on.
package ru.evtatia.sdk.kassa.payments.confirmation.sbp

object h {
    @JvmField val a: Any = this
}
