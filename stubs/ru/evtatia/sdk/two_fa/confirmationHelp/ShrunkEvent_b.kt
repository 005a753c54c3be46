// Stand-in for the two-factor confirmation-help screen's event under its shrunk name (its code is not in the tree): a plain marker that its screen's sender passes on.
package ru.evtatia.sdk.two_fa.confirmationHelp

object b {
    @JvmField val a: Any = this
}
