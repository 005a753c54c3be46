/*
 * Value type that pairs an owner object with a long key; equals and hashCode both use the two
 * fields, so equal instances hash alike.
 */
package unnamed

class PredictiveBackInfo(val owner: Any, val compositeKey: Long) : BackHandlerInfo() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredictiveBackInfo) return false

        if (owner != other.owner) return false
        if (compositeKey != other.compositeKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        // The fields are combined with the usual multiplier of 31. For example, owner hash 1 and
        // key 2 give 31*1+2 = 33.
        result = 31 * result + compositeKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "PredictiveBackHandlerInfo(owner=$owner," +
                " compositeKey=$compositeKey)"
    }
}
