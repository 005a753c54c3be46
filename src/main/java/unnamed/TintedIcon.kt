/*
 * Holds an icon painter with a tint and compares both by value.
 */
package unnamed

class TintedIcon(
    val painter: IconPainter,
    val tint: PlayerDefaults
) : EmptyArrays() {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is TintedIcon) {
                if (painter != other.painter) return false
                if (tint != other.tint) return false
                return true
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The painter's hash times 31 is combined with the tint's packed value rather than with
        // the tint's own hashCode.
        val result = this.painter.hashCode() * 31
        val a = tint.packedValue
        return HashUtils.combine(result, 31, a)
    }

    override fun toString(): String {
        // The text always prints badgePainter as null.
        return "Icon(painter=" + painter + ", tint=" + tint + ", badgePainter=" + null + ")"
    }
}
