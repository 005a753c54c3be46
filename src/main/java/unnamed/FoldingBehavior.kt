/*
 * Names a folding behavior with a threshold, compares and hashes by both fields, and prints only
 * the name; the companion holds two shared instances.
 */
package unnamed

class FoldingBehavior(val behaviorName: String, val threshold: Float) {
    companion object {
        val expandContainers = FoldingBehavior("expandContainers", 0f)

        /**
         * Companion initializers run in declaration order, so this call runs after
         * expandContainers is built and before hinge.
         */
        init {
            // The returned value is not kept
            de3.R(0.5f)
        }

        val hinge = FoldingBehavior("hinge", -1f)
    }

    override fun equals(other: Any?): Boolean =
        (other === this) ||
                (other is FoldingBehavior &&
                        threshold == other.threshold &&
                        behaviorName == other.behaviorName)

    override fun hashCode(): Int {
        var hash = behaviorName.hashCode()
        // For example, a name hash of 3 and a threshold hash of 1 give 34; 0f hashes to 0.
        hash = 31 * threshold.hashCode() + hash
        return hash
    }

    override fun toString(): String = behaviorName
}
