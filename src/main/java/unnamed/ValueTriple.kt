/*
 * Serializable holder of three nullable values, with component-wise equality, a hash using
 * multiplier 31 and the string form "(a, b, c)".
 */
package unnamed

import java.io.Serializable

class ValueTriple(
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueTriple) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        return true
    }

    override fun hashCode(): Int {
        // Null components hash as 0. Example: component hashes 1, 2, 3 give (1*31+2)*31+3 = 1026.
        val withFirst = (first?.hashCode() ?: 0) * 31
        val withSecond = (withFirst + (second?.hashCode() ?: 0)) * 31
        return withSecond + (third?.hashCode() ?: 0)
    }

    override fun toString(): String = "($first, $second, $third)"
}
