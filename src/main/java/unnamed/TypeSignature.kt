package unnamed

/**
 * Base type descriptor; equality, hashing and printing use the Java type of the JVM implementation.
 */
abstract class TypeSignature : Route2 {

    /**
     * Returns `true` if [other] can be assigned to a value of this type.
     */
    override fun isAssignableFrom(other: Route2): Boolean {
        return when {
            // the Any type accepts every type
            this == anyType -> true
            this == other -> true
            // same raw type: the type parameters decide
            this.objectType() == other.objectType() -> {
                if (parameters.isEmpty()) {
                    return true
                }
                val otherParameters = other.parameters
                // Indexes other's parameters by position, so other needs at least as many as this
                // type.
                return parameters.withIndex().all { (i, parameter) -> parameter.isAssignableFrom(otherParameters[i]) }
            }
            // otherwise one of the other type's supertypes must match
            else -> other.children.any { isAssignableFrom(it) }
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Route2) return false
        // Signatures of different implementation classes are compared structurally. Those of the
        // same class are compared by Java type.
        if (javaClass !== other.javaClass) {
            if (objectType() != other.objectType()) {
                return false
            }
            // When both sides are nullable and share a raw type, they are equal whatever their
            // parameters.
            if (isMarkedNullable && other.isMarkedNullable) return true
            return parameters.size == other.parameters.size &&
                    parameters.zip(other.parameters).all { it.first == it.second }
        }
        val self = this as JvmTypeSignature
        // Throws IllegalArgumentException when other holds no Java type.
        require(other is JavaTypeHolder)
        return self.javaType().typesEqual(other.javaType())
    }

    final override fun hashCode(): Int {
        // Throws ClassCastException for subclasses other than JvmTypeSignature.
        return (this as JvmTypeSignature).javaType().typeHashCode()
    }

    final override fun toString(): String {
        return TypeStringFormatter.DEFAULT.format((this as JvmTypeSignature).javaType(), false)
    }

    companion object {
        init {
            // The instance is discarded and is built before anyType.
            KtType(KClassMapping.javaClassOf(Unit::class))
        }

        @JvmField
        val anyType = KtType(KClassMapping.javaClassOf(Any::class))
    }
}
