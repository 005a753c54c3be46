/*
 * Keeps string-keyed values of any type in a private HashMap copied at construction, so later
 * changes to the source do not reach it. Typed getters cast on read and return a default or null
 * for missing or mismatched values. Equality and hashing compare array values by contents.
 */
package unnamed

class DataBundle {
    private val values: HashMap<String, Any?>

    constructor(map: LinkedHashMap<String, Any?>) {
        values = HashMap(map)
    }

    constructor(other: DataBundle) {
        values = HashMap(other.values)
    }

    fun getBoolean(s: String): Boolean = values[s] as? Boolean ?: false

    /**
     * A stored Long or a missing key yields the default i, because only an exact Int passes the
     * safe cast.
     */
    fun getInt(s: String, i: Int): Int = values[s] as? Int ?: i

    fun getString(s: String): String? = values[s] as? String

    fun getStringArray(s: String): Array<String?>? {
        val o = values[s]
        return if (o is Array<*>) {
            val length = o.size
            val ss = arrayOfNulls<String>(length)
            var i = 0
            while (i < length) {
                val o1 = o[i]
                // A null element is reported through ResourceLookupError.raise and makes the whole
                // result null; a non-String element throws ClassCastException at the cast.
                if (o1 == null) {
                    ResourceLookupError.raise("null cannot be cast to non-null type kotlin.String")
                    return null
                }
                ss[i] = o1 as String
                i = i + 1
            }
            ss
        } else {
            null
        }
    }

    fun containsString(s: String): Boolean = values[s] is String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataBundle) return false
        val set = values.keys
        // Key sets must match first; after that a null value equals only another null, and arrays
        // compare by contents.
        if (set != other.values.keys) return false
        for (s in set) {
            val o1 = values[s]
            val o2 = other.values[s]
            val b = if (o1 != null && o2 != null) {
                if (o1 is Array<*> && o2 is Array<*>) {
                    x50.deepEquals(o1, o2)
                } else {
                    o1 == o2
                }
            } else {
                o1 === o2
            }
            if (!b) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Summing the per-entry hashes makes the result independent of iteration order; array
        // entries combine the key hash with the deep content hash so the result agrees with
        // equals.
        var i = 0
        for (entry in values.entries) {
            val value = entry.value
            i += if (value is Array<*>) {
                entry.key.hashCode() xor value.contentDeepHashCode()
            } else {
                entry.hashCode()
            }
        }
        return i * 31
    }

    override fun toString(): String {
        val builder = StringBuilder("Data {")
        return n79.appendAll(values.entries.joinToString(transform = MultiStepFunction(26)), "}", builder)
    }

    companion object {
        val EMPTY: DataBundle = DataBundle(LinkedHashMap<String, Any?>()).also { BundleSerializer.serialize(it) }
    }
}
