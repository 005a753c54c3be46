/*
 * Holds four nullable TupleItem slots with value equality: equals compares slot by slot with ==,
 * so a null slot matches only null, and hashCode folds the slot hashes with multiplier 31,
 * counting null as 0.
 */
package unnamed

/** Four optional values compared by content. */
class FourTuple(
    @JvmField val first: TupleItem?,
    @JvmField val second: TupleItem?,
    @JvmField val third: TupleItem?,
    @JvmField val fourth: TupleItem?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is FourTuple) {
            if (first != other.first) {
                return false
            }
            if (second != other.second) {
                return false
            }
            if (third != other.third) {
                return false
            }
            if (fourth != other.fourth) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Example: slot hashes 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
        var result = (first?.hashCode() ?: 0) * 31
        result = (result + (second?.hashCode() ?: 0)) * 31
        result = (result + (third?.hashCode() ?: 0)) * 31
        return result + (fourth?.hashCode() ?: 0)
    }
}
