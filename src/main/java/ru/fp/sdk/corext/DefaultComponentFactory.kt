/*
 * Zero-argument function object whose every call builds a new DefaultComponent; INSTANCE is
 * shared.
 */
package ru.fp.sdk.corext

import kotlin.jvm.internal.Lambda

class DefaultComponentFactory(arity: Int) : Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        return DefaultComponent()
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultComponentFactory(0)
    }
}
