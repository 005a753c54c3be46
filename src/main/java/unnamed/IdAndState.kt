/*
 * Mutable pair of an item id and its state, with value equality and a hash built from both fields
 * so instances can act as set or map keys.
 */
package unnamed

class IdAndState {
    lateinit var itemId: String
    lateinit var state: ItemState

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false

        if (itemId != other.itemId) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Changing either field while the instance sits in a hashed collection leaves it stored under
     * the old hash.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=$itemId, state=$state)"
    }
}
