/*
 * Wraps one AlignmentAnchor; equality and hash code depend only on it, and toString labels it
 * Value.
 */
package unnamed

data class AlignmentValue(
  public val alignmentLine: AlignmentAnchor
) {
  override fun hashCode(): Int = alignmentLine.hashCode()

  public override operator fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is AlignmentValue)
      return false
    if (alignmentLine != other.alignmentLine)
      return false
    return true
  }

  override fun toString(): String = "Value(alignmentLine=$alignmentLine)"
}
