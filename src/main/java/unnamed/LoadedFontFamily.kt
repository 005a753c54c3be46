/*
 * Wraps a LoadedTypeface as a FontSource whose equality, hash and text form come from that
 * typeface alone, so wrappers of equal typefaces compare equal.
 */
package unnamed

class LoadedFontFamily(
    val typeface: LoadedTypeface
) : FontSource() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false

        if (typeface != other.typeface) return false

        return true
    }

    override fun hashCode(): Int {
        return typeface.hashCode()
    }

    override fun toString(): String {
        return "LoadedFontFamily(typeface=$typeface)"
    }
}
