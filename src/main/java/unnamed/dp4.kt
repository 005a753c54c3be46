/*
 * Holds 59 div-kit template Fields and produces its JSON through the built-in parser component.
 * writeToJSON takes the value of the H4 entry from that component and casts it to lo4. It then
 * returns what that object's b gives for the built-in parsing context and this object. The
 * companion's init creates a set of constant Expressions for numbers, booleans and enum values.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

/**
 * Every Field is a required, read-only constructor parameter with no default.
 */
class dp4(
    val a: Field<*>,
    val b: Field<*>,
    val c: Field<*>,
    val d: Field<*>,
    val e: Field<*>,
    val f: Field<*>,
    val g: Field<*>,
    val h: Field<*>,
    val i: Field<*>,
    val j: Field<*>,
    val k: Field<*>,
    val l: Field<*>,
    val m: Field<*>,
    val n: Field<*>,
    val o: Field<*>,
    val p: Field<*>,
    val q: Field<*>,
    val r: Field<*>,
    val s: Field<*>,
    val t: Field<*>,
    val u: Field<*>,
    val v: Field<*>,
    val w: Field<*>,
    val x: Field<*>,
    val y: Field<*>,
    val z: Field<*>,
    val A: Field<*>,
    val B: Field<*>,
    val C: Field<*>,
    val D: Field<*>,
    val E: Field<*>,
    val F: Field<*>,
    val G: Field<*>,
    val H: Field<*>,
    val I: Field<*>,
    val J: Field<*>,
    val K: Field<*>,
    val L: Field<*>,
    val M: Field<*>,
    val N: Field<*>,
    val O: Field<*>,
    val P: Field<*>,
    val Q: Field<*>,
    val R: Field<*>,
    val S: Field<*>,
    val T: Field<*>,
    val U: Field<*>,
    val V: Field<*>,
    val W: Field<*>,
    val X: Field<*>,
    val Y: Field<*>,
    val Z: Field<*>,
    val a0: Field<*>,
    val b0: Field<*>,
    val c0: Field<*>,
    val d0: Field<*>,
    val e0: Field<*>,
    val f0: Field<*>,
    val g0: Field<*>
) : JSONSerializable, JsonTemplate<JSONSerializable> {

    override fun writeToJSON(): JSONObject {
        // The cast throws ClassCastException if the value of H4 is not an lo4.
        var value = getBuiltInParserComponent().H4.value as lo4
        var builtInParsingContext = getBuiltInParsingContext()
        return value.b(builtInParsingContext, this)
    }

    companion object {
        /**
         * Runs a single time for the class, not once for each dp4 instance.
         */
        init {
            Expression.constant(1.0)
            Expression.constant(ln4.AUTO)
            Expression.constant(mn4.DEFAULT)
            Expression.constant(12L)
            Expression.constant(uz4.SP)
            Expression.constant(1929379840)
            Expression.constant(true)
            Expression.constant(nn4.MULTI_LINE_TEXT)
            Expression.constant(0.0)
            Expression.constant(false)
            Expression.constant(bb4.START)
            Expression.constant(cb4.CENTER)
            Expression.constant(-16777216)
            Expression.constant(rb5.VISIBLE)
        }
    }
}
