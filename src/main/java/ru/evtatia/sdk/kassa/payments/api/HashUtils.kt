// The hash step of the data classes' compiled hashCode for a Boolean field: the running hash plus the field's hash,
// times the multiplier (31).
package ru.evtatia.sdk.kassa.payments.api

object HashUtils {
    @JvmStatic
    fun combine(value: Boolean, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
