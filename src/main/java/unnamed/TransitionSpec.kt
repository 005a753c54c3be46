/*
 * Holds a transition description: optional fade start and end actions, fields valued by
 * expressions, a range, a value holder, extra data and optional child items. It supports
 * equivalence checks that use resolvers, a cached additive hash, and JSON output through the
 * built-in parser component. Equivalence evaluates expressions per side and recurses into nested
 * specs, while the hash uses the Expression objects as they are.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class TransitionSpec(
    @JvmField
    val startAction: FadeTransitionSpec?,
    @JvmField
    val endAction: FadeTransitionSpec?,
    @JvmField
    val label: Expression<String>?,
    @JvmField
    val enabled: Expression<Boolean>,
    @JvmField
    val range: RangeSpec,
    @JvmField
    val durationMillis: Expression<Long>,
    @JvmField
    val tag: String,
    @JvmField
    val valueHolder: ValueHolder,
    @JvmField
    val extraData: ExtraData?,
    @JvmField
    val mode: Expression<PreviewMode>,
    @JvmField
    val items: List<ChildNode>?,
) : JSONSerializable, Hashable {

    companion object {

        private val ENABLED_DEFAULT_VALUE = Expression.constant(true)
        private val DURATION_MILLIS_DEFAULT_VALUE = Expression.constant(5000L)
    }

    @JvmField
    var cachedHash: Int? = null

    /**
     * Nullable nested specs match when both are null or when this side's isEquivalentTo accepts
     * the other. Elvis binds tighter than &&, so each clause stands alone. The valueHolder clause
     * picks a branch by this side's holder type and checks only that the other side's wrapped
     * value is a ValueA or ValueB. The wrapped values themselves are not compared.
     */
    fun isEquivalentTo(other: TransitionSpec?, thisResolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        return startAction?.isEquivalentTo(other.startAction, thisResolver, otherResolver) ?: (other.startAction == null) &&
            endAction?.isEquivalentTo(other.endAction, thisResolver, otherResolver) ?: (other.endAction == null) &&
            label?.evaluate(thisResolver) == other.label?.evaluate(otherResolver) &&
            enabled.evaluate(thisResolver) == other.enabled.evaluate(otherResolver) &&
            range.isEquivalentTo(other.range, thisResolver, otherResolver) &&
            durationMillis.evaluate(thisResolver) == other.durationMillis.evaluate(otherResolver) &&
            tag == other.tag &&
            when (valueHolder) {
                is ValueHolderA -> (when (other.valueHolder) {
                    is ValueHolderA -> other.valueHolder.value
                    is ValueHolderB -> other.valueHolder.value
                }) is ValueA

                is ValueHolderB -> (when (other.valueHolder) {
                    is ValueHolderA -> other.valueHolder.value
                    is ValueHolderB -> other.valueHolder.value
                }) is ValueB
            } &&
            extraData?.isEquivalentTo(other.extraData, thisResolver, otherResolver) ?: (other.extraData == null) &&
            mode.evaluate(thisResolver) == other.mode.evaluate(otherResolver) &&
            if (items != null) {
                if (other.items == null) {
                    false
                } else {
                    // Sizes are checked first, so other.items[index] stays in range. Items are
                    // paired by position, so for [a, b] against [b, a], a is compared with b.
                    items.size == other.items.size && items.withIndex().all { (index, item) ->
                        item.isEquivalentTo(other.items[index], thisResolver, otherResolver)
                    }
                }
            } else {
                // A null list matches only another null list, not an empty one.
                other.items == null
            }
    }

    /**
     * Sums the hashes, so the result ignores field and item order: reordered items give the same
     * hash even though isEquivalentTo can reject them. The first result is kept in cachedHash.
     */
    override fun hash(): Int {
        val cachedHashValue = cachedHash
        if (cachedHashValue != null) {
            return cachedHashValue
        }

        var result = this::class.hashCode()
        result += startAction?.hash() ?: 0
        result += endAction?.hash() ?: 0
        result += label?.hashCode() ?: 0
        result += enabled.hashCode()
        result += range.hash()
        result += durationMillis.hashCode()
        result += tag.hashCode()
        result += valueHolder.hash()
        result += extraData?.hash() ?: 0
        result += mode.hashCode()
        result += items?.sumOf { it.hash() } ?: 0

        cachedHash = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.V8.value.serialize(builtInParsingContext, this)
    }
}
