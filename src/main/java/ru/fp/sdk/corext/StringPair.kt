package ru.fp.sdk.corext

import java.util.UUID

class StringPair(val first: String, val second: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringPair) return false
        if (first != other.first)
            return false
        if (second != other.second)
            return false
        return true
    }

    /**
     * Combines both fields as first * 31 + second, with a null second counting as 0, so pairs that
     * are equal hash alike.
     */
    override fun hashCode(): Int {
        val noFirst = first.hashCode() * 31
        return noFirst + (second?.hashCode() ?: 0)
    }

    /**
     * Returns a new random UUID on every call, so the text never reflects the pair's contents.
     */
    override fun toString() = UUID.randomUUID().toString()
}
