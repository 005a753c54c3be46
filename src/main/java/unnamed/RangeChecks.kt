/*
 * Tests whether an Int or Float lies in a closed range; omitting the end makes the type's maximum
 * the upper bound.
 */
package unnamed

object RangeChecks {
    fun isInRange(value: Float, start: Float, endInclusive: Float = Float.MAX_VALUE): Boolean {
        return value in start..endInclusive
    }

    fun isInRange(value: Int, start: Int, endInclusive: Int = Int.MAX_VALUE): Boolean {
        return value in start..endInclusive
    }
}
