// Stand-in for the e-mail entry screen's event under its shrunk name (its code is not in the tree): a plain marker that its screen's sender passes on.
package ru.evtatia.sdk.auth.email.enter

object o {
    @JvmField val a: Any = this
}
