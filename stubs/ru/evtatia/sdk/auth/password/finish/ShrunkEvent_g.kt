// Stand-in for the password finish screen's event under its shrunk name (its code is not in the tree): a plain marker that its screen's sender passes on.
package ru.evtatia.sdk.auth.password.finish

object g {
    @JvmField val a: Any = this
}
