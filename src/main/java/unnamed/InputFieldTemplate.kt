/*
 * Holds the key, placeholder and optional regex expressions of an input field. It computes its
 * hash once and caches it, and it writes each expression under its own JSON field name.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext

import org.json.JSONObject

class InputFieldTemplate(
    val keyExpression: Expression<String>,
    val placeholderExpression: Expression<String>,
    val regexExpression: Expression<String>?
) : JSONSerializable, Hashable {

    /**
     * Stays null until hash() first runs and is then reused; the three expressions are vals and
     * cannot be reassigned.
     */
    var cachedHash: Int? = null

    companion object {
        private val TEMPLATE_STUB = Expression.constant("_")
    }

    /**
     * Sums the class hash and the hash of each expression, with 0 for a missing regex; Int
     * addition wraps on overflow instead of failing.
     */
    override fun hash(): Int {
        val hash = cachedHash
        if (hash != null) {
            return hash
        }

        val newHash = InputFieldTemplate::class.hashCode() +
                keyExpression.hashCode() +
                placeholderExpression.hashCode() +
                (regexExpression?.hashCode() ?: 0)
        cachedHash = newHash
        return newHash
    }

    /**
     * Builds a new JSONObject on each call, holding the expressions under the keys key,
     * placeholder and regex.
     */
    override fun writeToJSON(): JSONObject {
        val writer = getBuiltInParserComponent().t3.value as InputFieldTemplateParser
        val context = getBuiltInParsingContext()
        val json = JSONObject()
        JsonExpressionParser.writeExpression(context, json, "key", keyExpression)
        JsonExpressionParser.writeExpression(context, json, "placeholder", placeholderExpression)
        JsonExpressionParser.writeExpression(context, json, "regex", regexExpression)
        return json
    }
}
