// Stand-in for the OAuth failure screen's event under its shrunk name (its code is not in the tree): a plain marker that its screen's sender passes on.
package ru.evtatia.sdk.auth.oauth.failure

object b {
    @JvmField val a: Any = this
}
