// Stand-in for the FP SDK's shrunk device-check holder (not in the tree): it holds the context; its own check finds nothing.
package ru.fp.sdk.corext

import android.content.Context

open class n8(@JvmField val a: Context) {
    open fun d(): Boolean = false
}
