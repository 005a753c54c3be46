/*
 * Holds an action's settings as expressions, along with optional nested visibility and action
 * models, and supports value comparison, hashing and JSON output. equalsWithResolvers evaluates
 * every expression of both instances, each under its own resolver, so two models built from
 * different expression objects can compare equal when their resolved values match. hash() instead
 * adds up the hash codes of the expression objects themselves and keeps the sum in cachedHash.
 * writeToJSON passes the model to a serializer taken from the built-in parser component.
 */
package unnamed

import android.net.Uri
import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class DivActionModel(
    override val visibilityModel: VisibilityModel?,
    override val actionModel: ActionModel?,
    @JvmField val timeoutExpression: Expression<Long>,
    override val isEnabled: Expression<Boolean>,
    override val target: Expression<Any?>,
    override val priority: Expression<Long>,
    @JvmField val fallbackUrlExpression: Expression<Uri>?,
    override val url: Expression<Uri>?,
    @JvmField val bufferSizeExpression: Expression<Long>,
    override val id: String?,
    override val payload: JSONObject?,
) : JSONSerializable, Hashable, TrackedAction {

    /**
     * Holds the result of hash(); while it is non-null, hash() returns it without recomputing.
     */
    @JvmField
    var cachedHash: Int? = null

    /**
     * This model is evaluated with expressionResolver and other with expressionResolver2, so the
     * same model can be checked against itself under two different variable states.
     */
    fun equalsWithResolvers(other: DivActionModel?, expressionResolver: ExpressionResolver,
        expressionResolver2: ExpressionResolver): Boolean {
        // A null other is never equal, even when every field here is null or default.
        if (other == null) return false
        // The && chain stops at the first mismatch, so later expressions are not evaluated. A null
        // nested model matches only a null one. The optional URLs match when both are absent,
        // because both safe calls yield null. Numbers are compared after toLong, so a timeout of
        // 800 on one side and 800 on the other is equal no matter how each was written.
        return timeoutExpression.evaluate(expressionResolver).toLong() == other.timeoutExpression.evaluate(
            expressionResolver2
        ).toLong() && (if (actionModel != null) actionModel.equalsWithResolvers(
            other.actionModel,
            expressionResolver,
            expressionResolver2
        ) else other.actionModel == null) && isEnabled.evaluate(expressionResolver) == other.isEnabled.evaluate(
            expressionResolver2
        ) && target.evaluate(expressionResolver) == other.target.evaluate(
            expressionResolver2
        ) && priority.evaluate(expressionResolver).toLong() == other.priority.evaluate(
            expressionResolver2
        ).toLong() && payload == other.payload && (fallbackUrlExpression?.evaluate(
            expressionResolver
        ) == other.fallbackUrlExpression?.evaluate(expressionResolver2)) && id == other.id &&
            (if (visibilityModel != null) visibilityModel.equalsWithResolvers(
                other.visibilityModel,
                expressionResolver,
                expressionResolver2
            ) else other.visibilityModel == null) && (url?.evaluate(
            expressionResolver
        ) == other.url?.evaluate(expressionResolver2)) && bufferSizeExpression.evaluate(
            expressionResolver
        ).toLong() == other.bufferSizeExpression.evaluate(expressionResolver2)
            .toLong()
    }

    /**
     * Nested action and visibility models contribute through their own hash(), which caches on
     * those objects.
     */
    override fun hash(): Int {
        cachedHash?.let {
            return it
        }
        // Int addition wraps around on overflow. A null payload, id, url or fallback URL adds 0
        // through Kotlin's null-safe hashCode. Because expression objects are hashed rather than
        // resolved values, models that are equal under equalsWithResolvers can still hash
        // differently.
        val hashCode =
            DivActionModel::class.hashCode() + this.timeoutExpression.hashCode().plus(
                actionModel?.hash() ?: 0).plus(
                isEnabled.hashCode()).plus(
                target.hashCode()).plus(
                priority.hashCode()).plus(
                payload.hashCode()).plus(
                fallbackUrlExpression.hashCode()).plus(
                id.hashCode()).plus(
                visibilityModel?.hash() ?: 0
            ).plus(url.hashCode()).plus(
                bufferSizeExpression.hashCode()
            )
        this.cachedHash = hashCode
        return hashCode
    }

    /**
     * Output is built with the built-in parsing context, so no caller-supplied context affects the
     * JSON.
     */
    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.P2.value.serialize(builtInParsingContext, this)
    }

    companion object {
        /**
         * Constant defaults: timeout 800, enabled true, priority 1 and buffer size 0.
         */
        private val TIMEOUT_DEFAULT_VALUE = Expression.constant(800L)
        private val IS_ENABLED_DEFAULT_VALUE = Expression.constant(true)
        private val PRIORITY_DEFAULT_VALUE = Expression.constant(1L)
        private val BUFFER_SIZE_DEFAULT_VALUE = Expression.constant(0L)
    }
}
