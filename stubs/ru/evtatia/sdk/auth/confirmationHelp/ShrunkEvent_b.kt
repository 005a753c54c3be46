// Stand-in for the confirmation-help screen's close event under its shrunk name (its code is not in the tree): a plain marker that its screen's sender passes on.
package ru.evtatia.sdk.auth.confirmationHelp

object b {
    @JvmField val a: Any = this
}
