/*
 * Factory that turns a seconds, fraction and creation-flag triple into a SpecListener for a
 * target. Equality and hashing are value-based over those three fields, with the float and long
 * compared through the shared matchers.
 */
package unnamed

class AnimationSpecHolder(
    val seconds: Long,
    val fraction: Float,
    val isFromCreation: Boolean,
) : PresenterFactory {
    override fun create(target: SpecTarget): KeyListenerBase {
        // Each call builds a new provider around this holder and a new listener, so nothing is
        // cached between targets.
        val swar = SpecValueProvider(this, 2)
        return SpecListener(target, isFromCreation, fraction, swar, 0)
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimationSpecHolder) return false
        if (isFromCreation != other.isFromCreation) return false
        if (!FloatEquality.matches(fraction, other.fraction)) return false
        if (!LongEquality.matches(seconds, other.seconds)) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = isFromCreation.hashCode() * 31
        result = HashSupport.combine(fraction, result, 961)
        return seconds.hashCode() + result
    }
}
