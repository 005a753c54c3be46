/*
 * Navigation argument type whose behavior is chosen by typeIndex: 0 boolean, 1 float, 2 integer, 3
 * long, 4 reference, any other value string. Each override switches on that index to read from or
 * write to a Bundle, parse route text and serialize values.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType

class PrimitiveNavType(isNullableAllowed: Boolean, val typeIndex: Int) :
    NavType<Any?>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): Any? {
        when (this.typeIndex) {
            0 -> {
                var boolData: Boolean? = null
                // A missing key, or one for which aeg.t0 reports true, yields null.
                if (bundle.containsKey(key) && !aeg.t0(bundle, key)) {
                    val data = bundle.getBoolean(key, false)
                    boolData = data
                    // A stored false is confirmed by reading again with default true. If that read
                    // returns true, the key holds no boolean, so vig.N runs and a
                    // NullPointerException is thrown.
                    if (!data) {
                        if (bundle.getBoolean(key, true)) {
                            vig.N(key)
                            throw NullPointerException()
                        }
                    }
                }
                return boolData
            }

            1 -> {
                val data = bundle.getFloat(key, Float.MIN_VALUE)
                // Float.MIN_VALUE is a sentinel: if a second read with default MAX_VALUE also
                // returns MAX_VALUE, no float is stored. A stored MIN_VALUE passes, because the
                // second read returns it.
                if (data == Float.MIN_VALUE) {
                    if (bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
                        vig.N(key)
                        throw NullPointerException()
                    }
                }
                return data
            }

            3 -> {
                // The same two-sentinel check as the float case, using Long.MIN_VALUE and
                // Long.MAX_VALUE.
                val data = bundle.getLong(key, Long.MIN_VALUE)
                if (data == Long.MIN_VALUE) {
                    if (bundle.getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
                        vig.N(key)
                        throw NullPointerException()
                    }
                }
                return data
            }

            // Integer and reference share aeg.i0.
            2 -> return aeg.i0(bundle, key)

            4 -> return aeg.i0(bundle, key)

            else -> {
                val keyData: String? = null
                if (bundle.containsKey(key) && !aeg.t0(bundle, key)) {
                    return aeg.m0(bundle, key)
                }
                return keyData
            }

        }
    }

    override val name: String
        get() {
            when (this.typeIndex) {
                4 -> return "reference"
                3 -> return "long"
                1 -> return "float"
                2 -> return "integer"
                0 -> return "boolean"
                else -> return "string"
            }
        }

    override fun parseValue(value: String): Any? {
        when (this.typeIndex) {
            0 -> {
                when (value) {
                    "true" -> return true
                    "false" -> return false
                    else -> {
                        throw IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.")
                        return null
                    }
                }
            }

            1 -> return value.toFloat()
            2 -> {
                // "0x1F" is parsed as hex, giving 31; other text is parsed as decimal, and
                // malformed input throws NumberFormatException.
                if (value.startsWith("0x")) return Integer.parseInt(value.substring(2), 16)
                else return value.toInt()
            }

            3 -> {
                val l: String
                if (value.endsWith("L")) {
                    l = value.substring(0, value.length - 1)
                } else {
                    l = value
                }
                // The 0x test looks at the original value while the L-stripped text is parsed:
                // "0x1FL" becomes "0x1F", giving 31, and "123L" gives 123.
                if (value.startsWith("0x")) return java.lang.Long.parseLong(l.substring(2), 16)
                else return java.lang.Long.parseLong(l)
            }

            4 -> {
                if (value.startsWith("0x")) return Integer.parseInt(value.substring(2), 16)
                else return value.toInt()
            }

            else -> {
                // The literal text "null" maps to null; any other text is returned unchanged.
                if (value == "null") return null
                else return value
            }
        }
    }

    override fun put(bundle: Bundle, key: String, value: Any?) {
        when (this.typeIndex) {
            // A null value or a value of the wrong type fails the cast in every case except the
            // string one.
            0 -> bundle.putBoolean(key, value as Boolean)
            1 -> bundle.putFloat(key, (value as Number).toFloat())
            3 -> bundle.putLong(key, (value as Number).toLong())
            2 -> bundle.putInt(key, (value as Number).toInt())
            4 -> bundle.putInt(key, (value as Number).toInt())
            else -> bundle.putString(key, value as String?)
        }
    }

    override fun serializeAsValue(value: Any?): String {
        when (this.typeIndex) {
            // Only index 5 URI-encodes, and it writes null as "null" so that parseValue's string
            // branch reads it back as null. Other indices use NavType's default.
            5 -> {
                val data = value as String?
                if (data != null) return Uri.encode(data, null)
                else return "null"
            }

            else -> return super.serializeAsValue(value)
        }
    }
}
