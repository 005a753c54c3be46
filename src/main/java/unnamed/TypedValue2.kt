/*
 * Pairs a DataType with a value as a read-only TypedValueSource whose equality, hash and text all
 * use both properties. The hash is 31 times the type hash plus the value hash.
 */
package unnamed

class TypedValue2(
    override val type: DataType,

    override val value: Any
) : TypedValueSource {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        val dd = other as? TypedValue2 ?: return false

        if (type != dd.type) {
            return false
        }

        if (value != dd.value) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return 31 * type.hashCode() + value.hashCode()
    }

    override fun toString(): String {
        return "Value(type=" + type + ", value=" + value + ")"
    }
}
