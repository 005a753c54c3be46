/*
 * Implements reflection's ParameterizedType from a raw class, an optional owner type and a list of
 * type arguments. The arguments are copied into an array at construction, so later changes to the
 * list passed in do not show. Equality, hash and name are all derived from these three parts, and
 * names use the file-level helper, which writes array classes with "[]".
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: MutableList<Type>
) : ParameterizedType {
    private val actualTypeArguments: Array<Type> = typeArguments.toTypedArray()

    override fun getRawType(): Type = rawType

    override fun getOwnerType(): Type? = ownerType

    override fun getActualTypeArguments(): Array<Type> = actualTypeArguments

    override fun equals(other: Any?): Boolean {
        // Works against any ParameterizedType implementation, and compares the type arguments by
        // array content rather than by identity.
        return other is ParameterizedType &&
            rawType == other.rawType &&
            ownerType == other.ownerType &&
            actualTypeArguments.contentEquals(other.actualTypeArguments)
    }

    override fun getTypeName(): String = buildString {
        val rawType = rawType

        val ownerType = ownerType

        // Example: owner Outer.class, raw Inner.class and argument String.class give
        // "pkg.Outer$Inner<java.lang.String>", where pkg is the owner's package.
        if (ownerType != null) {
            append(getTypeName(ownerType))
            append("$")
            append(rawType.simpleName)
        } else {
            append(getTypeName(rawType))
        }

        if (actualTypeArguments.isNotEmpty()) {
            actualTypeArguments.joinTo(
                buffer = this,
                separator = ", ",
                prefix = "<",
                postfix = ">",
            ) {
                getTypeName(it)
            }
        }
    }

    override fun toString(): String = typeName

    override fun hashCode(): Int {
        // A null owner contributes 0, because Kotlin's hashCode on a null reference returns 0.
        return rawType.hashCode() xor ownerType.hashCode() xor actualTypeArguments.contentHashCode()
    }
}

/** A type's name: a class by its name (an array class as its element class's name with one "[]" per level), any other type by toString(). */
private fun getTypeName(type: Type): String {
    if (type !is Class<*>) return type.toString()
    var element: Class<*> = type
    var depth = 0
    // Example: String[][].class unwraps twice, so depth is 2 and the name is
    // "java.lang.String[][]".
    while (element.isArray) {
        element = element.componentType
        depth++
    }
    return element.name + "[]".repeat(depth)
}
