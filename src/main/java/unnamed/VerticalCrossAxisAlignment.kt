/*
 * Data class whose n returns vertical.a(size, availableSpace), with the two arguments in swapped
 * order.
 */
package unnamed

data class VerticalCrossAxisAlignment(val vertical: iu0) : m1e() {
    override fun n(availableSpace: Int, size: Int, layoutDirection: oc8?, placeable: fwb?, index: Int): Int = vertical.a(
        size,
        availableSpace,
    )
}
