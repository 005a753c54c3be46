/*
 * Holds a stroke width and brush, and builds equality, hashing and text from both values.
 */
package unnamed

class BorderStroke(val width: Float, val brush: m7e) {

    override fun equals(other: Any?) =
        this === other || other is BorderStroke && cg5.c(this.width, other.width) && this.brush == other.brush

    override fun hashCode() = this.brush.hashCode() + (java.lang.Float.hashCode(this.width) * 31)

    override fun toString() = "BorderStroke(width=" + cg5.d(this.width) + ", brush=" + this.brush + ')'
}
