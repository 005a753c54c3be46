/*
 * Groups an icon painter, a click handler and a predicate that returns a Boolean.
 */
package unnamed

data class ActionOptions(
    val painter: IconPainter,
    val onClick: () -> Unit,
    val predicate: () -> Boolean,
)
