/*
 * Success state pairing a Painter with its ImageResult. Equality covers both fields, and the hash
 * is 31 times the painter hash plus the result hash.
 */
package unnamed

import androidx.compose.ui.graphics.painter.Painter

class PainterSuccess(
    override val painter: Painter,

    @JvmField
    val result: ImageResult,
) : PainterState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterSuccess) return false

        return painter == other.painter &&
            result == other.result
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + this.result.hashCode()
        return result
    }

    override fun toString(): String {
        return "Success(painter=$painter, result=$result)"
    }
}
