// Stand-in for the QR sign-in success screen's one effect under its shrunk name (its code is not in the tree): the marker its store sends, a QrAuthSuccess.Effect; it ends the QR sign-in.
package ru.evtatia.sdk.auth.qrAuth.success

object b : QrAuthSuccess.Effect {
    @JvmField val a: Any = this
}
