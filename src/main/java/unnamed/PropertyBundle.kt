/*
 * Holds a read-only string-keyed map that is copied at construction. Typed getters return false or
 * null when a key is missing or has another type. Equality and hashing compare arrays by content,
 * so bundles holding equal but distinct arrays are equal.
 */
package unnamed

import java.util.Objects

class PropertyBundle {

    private val values: HashMap<String, Any?>

    companion object {

        @JvmField
        val EMPTY = PropertyBundle(LinkedHashMap())

    }

    /**
     * Both constructors copy the map, so later changes to the source map do not affect this
     * bundle.
     */
    constructor(other: PropertyBundle) {
        values = HashMap(other.values)
    }

    constructor(map: LinkedHashMap<String, Any?>) {
        values = HashMap(map)
    }

    fun getBoolean(key: String): Boolean {
        return values[key] as? Boolean ?: false
    }

    fun getString(key: String): String? {
        return values[key] as? String
    }

    fun getStringArray(key: String): Array<String>? {
        val value = values[key]
        if (value is Array<*>) {
            // Builds a new array on each call; an element that is not a non-null String makes the
            // cast throw.
            return Array(value.size) { value[it] as String }
        }
        return null
    }

    fun hasStringValue(key: String): Boolean {
        return values[key] is String
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other != null && PropertyBundle::class.java == other.javaClass) {
            val otherValues = (other as PropertyBundle).values
            val thisValues = values
            if (thisValues.keys != otherValues.keys) {
                return false
            }
            for (key in thisValues.keys) {
                val thisVal = thisValues[key]
                val otherVal = otherValues[key]
                // Arrays compare by deep content; everything else uses plain equals.
                val equal = if (thisVal == null || otherVal == null) {
                    thisVal == otherVal
                } else if (thisVal is Array<*> && otherVal is Array<*>) {
                    thisVal.contentDeepEquals(otherVal)
                } else {
                    thisVal == otherVal
                }
                if (!equal) {
                    return false
                }
            }
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        var result = 0
        for (entry in values.entries) {
            val value = entry.value
            // Array entries hash as the key hash xor the deep content hash, matching equals. Other
            // entries use the entry hash, which is the key hash xor the value hash.
            result += if (value is Array<*>) {
                Objects.hashCode(entry.key) xor value.contentDeepHashCode()
            } else {
                entry.hashCode()
            }
        }
        // Summing the entry hashes keeps the result independent of map iteration order.
        return result * 31
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Data {")
        sb.append(values.entries.joinToString { "${it.key}=${it.value}" })
        sb.append("}")
        return sb.toString()
    }

}
