/*
 * Represents a reflective wildcard type built from an optional upper and an optional lower bound;
 * equality goes by the two bound arrays, so it equals any WildcardType with the same bounds.
 */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/** A Java wildcard with at most one upper and one lower bound ("?", "? extends T", "? super T"). */
class WildcardTypeImpl(private val upperBound: Type?, private val lowerBound: Type?) : WildcardType {
    /**
     * A missing upper bound reads as Object, so both STAR and "? super T" report [Object].
     */
    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)

    override fun getLowerBounds(): Array<Type> = if (lowerBound == null) emptyArray() else arrayOf(lowerBound)

    /**
     * The lower bound is checked first; an explicit Object upper bound prints as plain "?".
     */
    override fun getTypeName(): String = when {
        lowerBound != null -> "? super " + lowerBound.typeName
        upperBound != null && upperBound != Any::class.java -> "? extends " + upperBound.typeName
        else -> "?"
    }

    override fun equals(other: Any?): Boolean =
        other is WildcardType && upperBounds.contentEquals(other.upperBounds) && lowerBounds.contentEquals(other.lowerBounds)

    /**
     * Hashes the same two arrays that equals compares.
     */
    override fun hashCode(): Int = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()

    override fun toString(): String = typeName

    companion object {
        /** The star projection: "?". */
        @JvmField
        val STAR = WildcardTypeImpl(null, null)
    }
}
