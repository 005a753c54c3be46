/*
 * Key whose equality and hash code depend only on its string value. toString ignores that value
 * and returns a new random UUID on every call, so two calls never match.
 */
package ru.fp.sdk.corext

import java.util.UUID

class UniqueKey(@JvmField val value: String) : Key {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UniqueKey) {
            return false
        }
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return UUID.randomUUID().toString()
    }
}
