/*
 * Pairs a render id with a search position, rejecting negative ids at construction.
 */
package unnamed

data class SearchVisibilityDescriptor(
    val renderId: Long,
    val position: SearchPosition
) {
    init {
        require(renderId >= 0) { "renderId must not be negative" }
    }
}
