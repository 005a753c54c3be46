/*
 * Describes one animation through expressions for its timing, curve and repeat settings, plus
 * optional child node lists, and exposes them through AnimationSource. hash sums the hashes of all
 * properties and caches that sum on the first call. writeToJSON passes the object to a serializer
 * taken from the built-in parser component.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class Animation(
     override val items: List<ChildNode>?,
     override val startValue: Expression<AnimationCurve>,
     override val duration: Expression<Long>,
     override val endItems: List<ChildNode>?,
     val repeatCount: Expression<Long>,
     override val id: String,
     override val startDelay: Expression<Long>,
     override val interpolator: InterpolatorValue,
     override val endDelay: Expression<Long>,
     val repeatValue: Expression<Long>?,
     val name: String
) : JSONSerializable, Hashable, AnimationSource {
    
    /**
     * Constant expressions for a normal curve, a linear interpolator, one repeat and zero start
     * delay.
     */
    companion object {
        private val START_VALUE = Expression.constant(AnimationCurve.NORMAL)
        private val INTERPOLATOR = Expression.constant(InterpolatorConverters.LINEAR)
        private val REPEAT_COUNT = Expression.constant(1L)
        private val START_DELAY = Expression.constant(0L)
    }
    
    /**
     * Set by the first hash call; every property is a val, so later calls return this stored sum.
     */
    private var cachedHash: Int? = null
    
    override fun hash(): Int {
        cachedHash?.let { return it }
        
        // The parts are added, so their order does not matter: swapping two child nodes gives the
        // same hash. Null lists and a null repeatValue add nothing, and Int overflow wraps around.
        var result = Animation::class.hashCode()
        items?.forEach { result += it.hash() }
        result += startValue.hashCode()
        result += duration.hashCode()
        endItems?.forEach { result += it.hash() }
        result += repeatCount.hashCode()
        result += id.hashCode()
        result += startDelay.hashCode()
        result += interpolator.hash()
        result += endDelay.hashCode()
        result += repeatValue?.hashCode() ?: 0
        result += name.hashCode()
        
        cachedHash = result
        return result
    }
    
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.j2.value.serialize(builtInParsingContext, this)
    }
}
