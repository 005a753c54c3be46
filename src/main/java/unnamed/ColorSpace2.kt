/*
 * Defines a named color space identified by a model value and an id, checked at construction for a
 * non-empty name and an id from -1 to 63. Subclasses supply the component ranges, RGB packing,
 * luminance and conversion, while equality and hashing here combine the name, model and id.
 */
package unnamed

abstract class ColorSpace2(
    val name: String,
    val model: Long,
    val id: Int
) {
    init {
        if (name.isEmpty()) {
            Logger2.checks.throwIllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character")
        }
        // Both bounds are inclusive, so -1 and 63 are accepted while -2 or 64 are rejected.
        if (id < -1 || id > 63) {
            Logger2.checks.throwIllegalArgumentException("The id must be between -1 and 63")
        }
    }

    open fun isWideGamut(): Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val dd = other as ColorSpace2
        // Ids are compared first, then names, and models only when both of those match, through
        // ColorUtils.modelsEqual.
        return if (id != dd.id) false else if (name != dd.name) false else ColorUtils.modelsEqual(
            model,
            dd.model
        )
    }

    override fun hashCode(): Int {
        val nameHash = name.hashCode() * 31
        return HashUtils.combine(nameHash, 31, model) + id
    }

    final override fun toString(): String = StringBuilder(name).apply {
        append(" (id=")
        append(id)
        append(", model=")
        append(ColorUtils.modelName(model))
        append(')')
    }.toString()

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun packRgb(r: Float, g: Float, b: Float): Long

    abstract fun computeLuminance(r: Float, g: Float, b: Float): Float

    abstract fun convert(r: Float, g: Float, b: Float, alpha: Float, target: ColorSpace2): Long
}
