/*
 * Pairs a gjf with a bu7, compared and hashed by both fields.
 */
package unnamed

class DataToEraseUpperBound(
    val typeParameter: gjf,
    val typeAttr: bu7
) {

    override fun toString(): String {
        return "DataToEraseUpperBound(typeParameter=$typeParameter, typeAttr=$typeAttr)"
    }

    override fun hashCode(): Int {
        var result = typeParameter.hashCode()
        // Adds result twice, so this is 32 times the first hash plus the second: hashes 2 and 5
        // give 69.
        result = result * 31 + result + typeAttr.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DataToEraseUpperBound) {
            return false
        }

        return other.typeParameter == typeParameter && other.typeAttr == typeAttr
    }

}
