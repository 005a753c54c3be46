// Stand-in for the sign-in SDK's shrunk aux-token logic (its code is not in the tree): its sender ([d]) passes nothing on.
package ru.evtatia.sdk.auth.auxToken.impl

open class c {
    @JvmField val d: Any? = { _: Any?, _: Any? -> Unit }
}
