/*
 * Holds an original string, its replacement, whether the replacement is shown and an optional
 * layout cache. Equality and hashing cover all four values, while toString prints only the cache
 * and the flag.
 */
@file:Suppress("EXPOSED_PROPERTY_TYPE")

package unnamed

class TextSubstitution(val originalText: String, var substitutedText: String) {

    var showingSubstitution = false
    var layoutCache: SubstitutionLayoutCache? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSubstitution) return false


        if (originalText != other.originalText) return false
        if (substitutedText != other.substitutedText) return false
        if (showingSubstitution != other.showingSubstitution) return false
        if (layoutCache != other.layoutCache) return false

        return true
    }

    /**
     * substitutedText, showingSubstitution and layoutCache are mutable and feed the hash, so
     * changing them while the object is a key in a hash-based collection makes it unfindable. A
     * null cache contributes 0.
     */
    override fun hashCode(): Int {
        var result = originalText.hashCode()
        result = 31 * result + substitutedText.hashCode()
        result = 31 * result + showingSubstitution.hashCode()
        result = 31 * result + (layoutCache?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextSubstitution(layoutCache=$layoutCache, " +
                "isShowingSubstitution=$showingSubstitution)"
    }
}
