/*
 * Describes a possibly nested Kotlin array type by its element type and its nesting depth. Two
 * descriptors are equal only when both fields match, and the hash combines the same two fields.
 */
package unnamed

class ArrayDescriptor(
    val elementType: ContributorRequest,
    val dimensions: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrayDescriptor) return false
        if (elementType != other.elementType) return false
        if (dimensions != other.dimensions) return false
        return true
    }

    override fun hashCode(): Int {
        var result = elementType.hashCode()
        result = 31 * result + dimensions.hashCode()
        return result
    }

    /**
     * Wraps the element type's string form in one "kotlin/Array<" and ">" pair per dimension. For
     * example, two dimensions around element E give "kotlin/Array<kotlin/Array<E>>". Zero
     * dimensions give just E's string.
     */
    override fun toString(): String {
        val kotlinClassName = StringBuilder()
        val baseType = "kotlin/Array"
        repeat(dimensions) {
            kotlinClassName.append("$baseType<")
        }
        kotlinClassName.append(elementType)
        repeat(dimensions) {
            kotlinClassName.append(">")
        }
        return kotlinClassName.toString()
    }
}
