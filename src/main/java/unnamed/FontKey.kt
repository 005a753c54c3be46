/*
 * Key that wraps one Cursor2. Equality and hash depend only on font, and toString always prints
 * loaderKey=null.
 */
package unnamed

class FontKey(
    @JvmField
    val font: Cursor2,
) {

    override fun equals(other: Any?): Boolean {
        return this === other || other is FontKey &&
            font == other.font
    }

    override fun hashCode(): Int {
        return font.hashCode() * 31
    }

    override fun toString(): String {
        return "Key(font=$font, loaderKey=null)"
    }
}
