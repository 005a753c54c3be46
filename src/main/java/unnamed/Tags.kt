/*
 * Wraps a map from tag names to integers, sharing one empty instance.
 */
package unnamed

data class Tags(val tags: Map<String, Int>) {
    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
