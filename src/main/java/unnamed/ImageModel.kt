/*
 * Pairs an icon painter with an icon shape type as an IconSource. The badge painter is fixed to
 * null.
 */
package unnamed

class ImageModel(
    val painter: IconPainter,
    val iconShapeType: IconShapeType,
) : IconSource() {
    override val badgePainter: IconPainter?
        get() = null

    /**
     * Compares only painter and shape type. The badge is always null, so it cannot differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageModel) return false
        return painter == other.painter && iconShapeType == other.iconShapeType
    }

    // The badge painter is always null and adds nothing to the hash
    override fun hashCode(): Int = (31 * painter.hashCode() + iconShapeType.hashCode()) * 31

    /**
     * Prints the badge as a literal null, matching the getter.
     */
    override fun toString(): String = "Image(painter=$painter, iconShapeType=$iconShapeType, badgePainter=null)"
}
