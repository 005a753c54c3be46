/*
 * Holds a method's return type, value parameters, optional type parameters and errors as a value
 * object with hand-written equality, hashing and text.
 */
package unnamed

class MethodSignatureData(
    val returnType: ItemHolder,
    val valueParameters: List<*>,
    val typeParameters: ArrayList<*>?,
    val errors: List<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return other is MethodSignatureData
            && this.returnType == other.returnType
            && null == null
            && this.valueParameters == other.valueParameters
            && this.typeParameters == other.typeParameters
            && this.errors == other.errors
    }

    /**
     * Combines the fields with multiplier 31 in this order: returnType, valueParameters,
     * typeParameters (0 when null), the constant hash of false, then errors. Equal objects
     * therefore hash alike.
     */
    override fun hashCode(): Int {
        val m = errors.hashCode()
        val n = typeParameters
        val o = valueParameters.hashCode()
        return 31 * (31 * (31 * (returnType.hashCode() * 961 + o) + (n?.hashCode() ?: 0)) + false.hashCode()) + m
    }

    /**
     * Prints receiverType as null and hasStableParameterNames as false on every call, because
     * neither value is stored.
     */
    override fun toString(): String {
        val sb = StringBuilder()

        sb.append("MethodSignatureData(returnType=")
        sb.append(returnType)
        sb.append(", receiverType=")
        sb.append(null as Any?)
        sb.append(", valueParameters=")
        sb.append(valueParameters)
        sb.append(", typeParameters=")
        sb.append(typeParameters)
        sb.append(", hasStableParameterNames=")
        sb.append(false)
        sb.append(", errors=")
        sb.append(errors)
        sb.append(')')

        return sb.toString()
    }
}
