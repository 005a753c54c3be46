/*
 * Packs thirty small converters into one Function1 and picks one by the code g. Some codes test
 * whether the value is an instance of a class, some map a lowercase string to an enum constant,
 * and others read b from such a constant. The companion exposes one shared instance per code, from
 * h for 0 to K for 29, each with arity 1.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public class xg4(arity: Int, @JvmField val g: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Several codes repeat a check: 2, 3 and 7 test uz4, 0 and 24 test rb5, 18, 25 and 27 test
        // bb4, and 19, 26 and 28 test cb4; code 29, or any code outside 0 to 28, falls through to
        // the om4 check.
        return when (g) {
            0 -> value is rb5
            1 -> value is a95
            2 -> value is uz4
            3 -> value is uz4
            // The parsers return null for an unknown string or a null input, so "String" with a
            // capital letter gives null; each parser pairs with the next code, which reads b from
            // the same enum, as 8 does with 9 for wk4.
            4 -> when (value as String?) {
                "string" -> ti4.STRING
                "integer" -> ti4.INTEGER
                "number" -> ti4.NUMBER
                "boolean" -> ti4.BOOLEAN
                "datetime" -> ti4.DATETIME
                "color" -> ti4.COLOR
                "url" -> ti4.URL
                "dict" -> ti4.DICT
                "array" -> ti4.ARRAY
                else -> null
            }
            // The cast throws ClassCastException when the value is not a ti4.
            5 -> (value as ti4).b
            6 -> value is hb4
            7 -> value is uz4
            8 -> when (value as String?) {
                "light" -> wk4.LIGHT
                "medium" -> wk4.MEDIUM
                "regular" -> wk4.REGULAR
                "bold" -> wk4.BOLD
                else -> null
            }
            9 -> (value as wk4).b
            10 -> when (value as String?) {
                "start" -> fl4.START
                "center" -> fl4.CENTER
                "end" -> fl4.END
                else -> null
            }
            11 -> (value as fl4).b
            12 -> when (value as String?) {
                "horizontal" -> gl4.HORIZONTAL
                "vertical" -> gl4.VERTICAL
                else -> null
            }
            13 -> (value as gl4).b
            14 -> when (value as String?) {
                "paging" -> hl4.PAGING
                "default" -> hl4.DEFAULT
                else -> null
            }
            15 -> (value as hl4).b
            16 -> when (value as String?) {
                "none" -> il4.NONE
                "auto" -> il4.AUTO
                else -> null
            }
            17 -> (value as il4).b
            18 -> value is bb4
            19 -> value is cb4
            20 -> value is fl4
            21 -> value is gl4
            22 -> value is il4
            23 -> value is hl4
            24 -> value is rb5
            25 -> value is bb4
            26 -> value is cb4
            27 -> value is bb4
            28 -> value is cb4
            else -> value is om4
        }
    }

    public companion object {
        @JvmField val h = xg4(1, 0)
        @JvmField val i = xg4(1, 1)
        @JvmField val j = xg4(1, 2)
        @JvmField val k = xg4(1, 3)
        @JvmField val l = xg4(1, 4)
        @JvmField val m = xg4(1, 5)
        @JvmField val n = xg4(1, 6)
        @JvmField val o = xg4(1, 7)
        @JvmField val p = xg4(1, 8)
        @JvmField val q = xg4(1, 9)
        @JvmField val r = xg4(1, 10)
        @JvmField val s = xg4(1, 11)
        @JvmField val t = xg4(1, 12)
        @JvmField val u = xg4(1, 13)
        @JvmField val v = xg4(1, 14)
        @JvmField val w = xg4(1, 15)
        @JvmField val x = xg4(1, 16)
        @JvmField val y = xg4(1, 17)
        @JvmField val z = xg4(1, 18)
        @JvmField val A = xg4(1, 19)
        @JvmField val B = xg4(1, 20)
        @JvmField val C = xg4(1, 21)
        @JvmField val D = xg4(1, 22)
        @JvmField val E = xg4(1, 23)
        @JvmField val F = xg4(1, 24)
        @JvmField val G = xg4(1, 25)
        @JvmField val H = xg4(1, 26)
        @JvmField val I = xg4(1, 27)
        @JvmField val J = xg4(1, 28)
        @JvmField val K = xg4(1, 29)
    }
}
