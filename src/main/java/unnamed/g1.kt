/*
 * Models a mark on a double-valued time source: b is the reading, c is the source and d is a
 * duration offset. compareTo delegates to MarkComparisons. equals reuses b(other), which accepts
 * only g1 marks from the same source.
 */
package unnamed

import kotlin.time.AbstractDoubleTimeSource

class g1(
        val b: Double,
        val c: AbstractDoubleTimeSource,
        val d: Long
) : nl2 {
    override fun a(): Long {
        DurationConversions.fromDouble(c.b() - b, null)
        throw NullPointerException()
    }

    override fun b(other: nl2): Long {
        if (other is g1) {
            val otherDuration = other.d
            val otherSource = other.c
            if (c == otherSource) {
                val ownDuration = d
                // Two marks with the same infinite offset are treated as zero apart, which avoids
                // computing infinity minus infinity.
                if (ownDuration != otherDuration || !DurationMath.isInfinite(ownDuration)) {
                    DurationMath.plus(ownDuration, DurationMath.negate(otherDuration))
                    DurationConversions.fromDouble(b - other.b, null)
                    throw NullPointerException()
                }
                return 0L
            }
        }
        // Reached when other is not a g1 or comes from a different source. The report names both
        // marks.
        ErrorReports.illegalArgument(
            "Subtracting or comparing time marks from different time sources is not possible: ",
            this, " and ", other
        )
        return 0L
    }

    override fun compareTo(other: nl2): Int =
            MarkComparisons.compare(this, other)

    override fun equals(other: Any?): Boolean {
        // The source is checked first, so b(other) never reaches the different-source report from
        // here.
        if (other is g1 && c == other.c) {
            return b(other) == 0L
        }
        return false
    }

    override fun hashCode(): Int {
        DurationConversions.fromDouble(b, null)
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}
