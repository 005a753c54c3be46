/*
 * Zero-argument provider whose every call returns a new Timeout of 500; INSTANCE is shared.
 */
package ru.fp.sdk.corext

import kotlin.jvm.internal.Lambda

class TimeoutProvider(arity: Int) : Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        return Timeout(500L)
    }

    companion object {
        @JvmField
        val INSTANCE = TimeoutProvider(0)
    }
}
