// Stand-in for the QR sign-in success screen's event under its shrunk name (its code is not in the tree): a plain marker that its screen's sender passes on.
package ru.evtatia.sdk.auth.qrAuth.success

object b {
    @JvmField val a: Any = this
}
