/*
 * Wraps a token string whose equality and hash depend only on that string.
 */
package ru.fp.sdk.corext

import java.util.UUID

class TokenValue(val value: String) : TokenSource  {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    /**
     * Each call returns a new random UUID, so value never appears in string form.
     */
    override fun toString(): String = UUID.randomUUID().toString()
}
