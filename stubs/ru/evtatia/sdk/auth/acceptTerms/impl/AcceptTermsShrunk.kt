// Stand-in for the sign-in SDK's shrunk accept-terms logic (its code is not in the tree): its sender ([d]) passes nothing on.
package ru.evtatia.sdk.auth.acceptTerms.impl

open class e {
    @JvmField val d: Function2<Any?, Any?, Any?> = { _, _ -> Unit }
}
