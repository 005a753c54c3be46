// Stand-in for the sign-in SDK's shrunk confirmation-help logic (its code is not in the tree): its sender ([c_3]) passes nothing on.
package ru.evtatia.sdk.auth.confirmationHelp.impl

open class a {
    @JvmField val c_3: Function2<Any?, Any?, Any?> = { _, _ -> Unit }
}
