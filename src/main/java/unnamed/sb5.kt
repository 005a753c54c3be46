/*
 * Holds eleven constructor values, seven of them DivKit expressions, and exposes them through
 * overridden accessors and the payload, url and isEnabled properties. f compares two instances by
 * evaluating each side's expressions with that side's resolver. hash sums the fields' hash codes
 * once and caches the sum in l. writeToJSON hands the object to a serializer held by
 * builtInParserComponent.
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

class sb5(
    h: p94?,
    a: di4?,
    b: Expression<Boolean>,
    c: Expression<String>,
    d: Expression<Long>,
    f: Expression<Uri>?,
    i: Expression<Uri>?,
    j: Expression<Long>,
    k: Expression<Long>,
    g: String?,
    e: JSONObject?
) : JSONSerializable, Hashable, iz4 {

    /** Cached result of [hash]. */
    @JvmField
    var l: Int? = null

    @JvmField
    val a: di4?

    @JvmField
    val b: Expression<Boolean>

    @JvmField
    val c: Expression<String>

    @JvmField
    val d: Expression<Long>

    @JvmField
    val e: JSONObject?

    @JvmField
    val f: Expression<Uri>?

    @JvmField
    val g: String?

    @JvmField
    val h: p94?

    @JvmField
    val i: Expression<Uri>?

    @JvmField
    val j: Expression<Long>

    @JvmField
    val k: Expression<Long>

    /**
     * Constructor parameters run h, a, b, c, d, f, i, j, k, g, e, so positional callers must
     * follow that order rather than the field letters.
     */
    init {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.f = f
        this.g = g
        this.h = h
        this.i = i
        this.j = j
        this.k = k
    }

    /**
     * Accessor names don't match fields: a() returns c, b() returns a, c() returns d, d() returns
     * h, e() returns g.
     */
    override fun a(): Expression<String> = c

    override fun b(): di4? = a

    override fun c(): Expression<Long> = d

    override fun d(): p94? = h

    override fun e(): String? = g

    override val payload: JSONObject?
        get() = e

    /**
     * url reads field i, not f.
     */
    override val url: Expression<Uri>?
        get() = i

    override val isEnabled: Expression<Boolean>
        get() = b

    /**
     * Compares field by field; this object's expressions are resolved with [expressionResolver],
     * the other's with [expressionResolver2].
     */
    fun f(
        other: sb5?,
        expressionResolver: ExpressionResolver,
        expressionResolver2: ExpressionResolver
    ): Boolean {
        if (other == null) {
            return false
        }
        // Elvis binds tighter than &&, so when a is null the first term is true only if other.a is
        // also null; h works the same way. Nullable f and i match when both are null, and && stops
        // evaluating at the first mismatch.
        return a?.a(other.a, expressionResolver, expressionResolver2) ?: (other.a == null) && b.evaluate(expressionResolver) == other.b.evaluate(expressionResolver2) && c.evaluate(expressionResolver) == other.c.evaluate(expressionResolver2) && d.evaluate(expressionResolver) == other.d.evaluate(expressionResolver2) && e == other.e && f?.evaluate(expressionResolver) == other.f?.evaluate(expressionResolver2) && g == other.g && h?.a(other.h, expressionResolver, expressionResolver2) ?: (other.h == null) && i?.evaluate(expressionResolver) == other.i?.evaluate(expressionResolver2) && j.evaluate(expressionResolver) == other.j.evaluate(expressionResolver2) && k.evaluate(expressionResolver) == other.k.evaluate(expressionResolver2)
    }

    override fun hash(): Int {
        val cached = l
        if (cached != null) {
            return cached
        }

        // Uses each Expression's own hashCode, not its evaluated value, while a and h contribute
        // their hash(); the Int sum wraps on overflow.
        var hashCode = sb5::class.hashCode() + (a?.hash() ?: 0) + b.hashCode() + c.hashCode() + d.hashCode() + (e?.hashCode() ?: 0) + (f?.hashCode() ?: 0) + (g?.hashCode() ?: 0) + (h?.hash() ?: 0) + (i?.hashCode() ?: 0) + j.hashCode() + k.hashCode()

        // All fields are val, so this cached sum stays in use until l is set back to null.
        l = hashCode
        return hashCode
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.t9.value.a(builtInParsingContext, this)
    }

    companion object {
        init {
            Expression.constant(true)
            Expression.constant(1L)
            Expression.constant(800L)
            Expression.constant(50L)
        }
    }
}
