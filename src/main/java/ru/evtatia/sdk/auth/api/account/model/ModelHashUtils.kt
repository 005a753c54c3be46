// The hash step of the data classes' compiled hashCode for an Int field: the running hash plus the field, times the
// multiplier (31).
package ru.evtatia.sdk.auth.api.account.model

object ModelHashUtils {
    @JvmStatic
    fun combine(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier
}
