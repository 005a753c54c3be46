/*
 * Animation spec that ignores the converter and builds an IndexedAnimation from its span count,
 * spacing and arrangement. equals and hashCode cover the same three fields, so factories with
 * equal settings compare equal.
 */
package unnamed

internal class IndexedEffectFactory(
        private val spanCount: Int,
        private val spacing: Int = 0,
        private val arrangement: ArrangementSpec<Offset3D> = ArrangementDefaults.standard
) : AnimationSpec<Offset3D> {
    override fun create(converter: TwoWayConverter<Offset3D, *>): TimedAnimation<Offset3D> {
        val arrangement = this.arrangement
        return IndexedAnimation(this.spanCount, this.spacing, arrangement)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is IndexedEffectFactory) {
            val that = other as IndexedEffectFactory
            that.spanCount == this.spanCount &&
                    that.spacing == this.spacing &&
                    that.arrangement == this.arrangement
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Example: spanCount 2, spacing 4 and an arrangement hash h give (62 + h) * 31 + 4.
        return (this.spanCount * 31 + this.arrangement.hashCode()) * 31 + this.spacing
    }
}
