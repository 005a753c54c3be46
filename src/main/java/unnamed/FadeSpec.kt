/*
 * Holds an alpha animation spec. Equality and hashing depend on animationSpec alone, and toString
 * reports a fixed alpha of 0.0 beside it.
 */
package unnamed

class FadeSpec(
    val animationSpec: AlphaAnimationSpec,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeSpec) return false
        if (0.0f.compareTo(0.0f) != 0) return false
        if (animationSpec != other.animationSpec) return false
        return true
    }
    
    override fun hashCode(): Int {
        var result = 0.0f.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "Fade(" +
                "alpha=" + 0.0f +
                ", animationSpec=" + animationSpec +
                ")"
    }
}
