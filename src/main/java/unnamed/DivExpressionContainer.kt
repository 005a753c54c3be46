/*
 * Holds two expressions, two optional child lists, a label and text, and meets the Div Hashable
 * and JSONSerializable contracts. Its hash is computed once from every field and then cached, and
 * JSON writing is handed to a writer taken from the built-in parser component.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class DivExpressionContainer(val primaryExpression: Expression<*>, val firstItems: List<ChildNode>?, val label: String, val secondItems: List<ChildNode>?, val secondaryExpression: Expression<*>?, val text: String?) : JSONSerializable, Hashable {
    /**
     * Null until hash() first runs; every field is a val, so later calls return the stored value.
     */
    private var hashCache: Int? = null
    companion object { private val ZERO = Expression.constant(0L) }
    override fun hash(): Int {
        hashCache?.let { return it }
        // Parts are added, not mixed, so child order does not matter: children hashing 3 and 5 add
        // 8 either way, and a null part adds 0.
        val base = DivExpressionContainer::class.hashCode()
        val h1 = primaryExpression.hashCode()
        val h2 = firstItems?.sumOf { it.hash() } ?: 0
        val h3 = label.hashCode()
        val h4 = secondItems?.sumOf { it.hash() } ?: 0
        val h5 = secondaryExpression?.hashCode() ?: 0
        val h6 = text?.hashCode() ?: 0
        val result = base + h1 + h2 + h3 + h4 + h5 + h6
        hashCache = result
        return result
    }
    override fun writeToJSON(): JSONObject {
        // Throws ClassCastException if J8 does not hold a DivExpressionContainerWriter.
        return (getBuiltInParserComponent().J8.value as DivExpressionContainerWriter).serialize(getBuiltInParsingContext(), this)
    }
}
