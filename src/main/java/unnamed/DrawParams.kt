/*
 * Holds the density, layout direction, canvas and packed size used for one draw, with value-based
 * equality, hashing and a readable string form. All four fields are mutable and start empty: null
 * references and a size of 0.
 */
package unnamed

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DrawParams {
    var density: Density? = null
    var layoutDirection: LayoutDirection? = null
    var canvas: Canvas? = null
    /**
     * Size packed into one Long; it is compared and printed only through the PackedSize helpers.
     */
    var size = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawParams) return false

        if (density != other.density) return false
        if (layoutDirection != other.layoutDirection) return false
        if (canvas != other.canvas) return false
        if (!PackedSize.areEqual(size, other.size)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null density, layoutDirection or canvas hashes as 0, consistent with equals.
        var result = density?.hashCode() ?: 0
        result = 31 * result + (layoutDirection?.hashCode() ?: 0)
        result = 31 * result + (canvas?.hashCode() ?: 0)
        // Hashes the raw Long; since every field is a var, the hash changes whenever any of them
        // is reassigned.
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawParams(density=$density, layoutDirection=$layoutDirection, canvas=$canvas, " +
            "size=${PackedSize.format(size)})"
    }
}
