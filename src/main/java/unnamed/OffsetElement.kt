/*
 * A w78 element holding horizontal and vertical offsets: a() creates a ShiftNode carrying both,
 * and b() copies them onto an existing node. Equality compares both through q34.b, and the hash
 * combines them with factor 31.
 */
package unnamed

private class OffsetElement(
    val horizontal: Float,
    val vertical: Float
) : w78<ShiftNode>()
{
    override fun a() = ShiftNode()
        .also { this.horizontal.also { offset -> it.horizontal = offset } }
        .also { this.vertical.also { offset -> it.vertical = offset } }

    override fun b(node: ShiftNode)
    {
        node.also { this.horizontal.also { offset -> it.horizontal = offset } }
            .also { this.vertical.also { offset -> it.vertical = offset } }
    }

    override fun equals(other: Any?) = (other is OffsetElement) && (q34.b(horizontal, other.horizontal)) && (q34.b(vertical, other.vertical))

    override fun hashCode() = (this.horizontal.hashCode() * 31) + this.vertical.hashCode()
}
