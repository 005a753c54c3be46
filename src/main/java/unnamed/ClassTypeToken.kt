/*
 * Represents a plain Java class as a DataType. The class serves as its own erasure and javaType.
 * Supertypes come back as canonicalized TypeRefFactory tokens. Assignability between two class
 * tokens is answered by Class.isAssignableFrom, and every other pairing goes to the base class.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

class ClassTypeToken(val rawClass: Class<*>) : AbstractDataType() {

    override fun javaType(): Type = rawClass

    /**
     * True for every non-array class and for Object[]; String[] gives false.
     */
    override fun hasExactComponentType(): Boolean = !rawClass.isArray || rawClass.componentType == Object::class.java

    /**
     * Takes only the first bound of each type parameter, so for <T extends Number & Runnable> the
     * result holds Number.
     */
    override fun typeParameterBounds(): Array<DataType> = rawClass.typeParameters.map { variable ->
        variable.bounds[0].let(TypeRefFactory::create)
    }.toTypedArray()

    override fun isWildcard(): Boolean = false

    override fun supertypes(): List<DataType> {
        var currentSupertype: Type? = rawClass.genericSuperclass
        if (currentSupertype == null) {
            currentSupertype = rawClass.superclass
        } else if (currentSupertype is ParameterizedType) {
            val superRawClass = ComposableHelper.rawClassOf(currentSupertype)
            // Type variables among the arguments are replaced by their resolved form.
            val arguments = currentSupertype.actualTypeArguments.map { argument ->
                if (argument is TypeVariable<*>) ComposableHelper.resolveVariable(argument) else argument
            }
            currentSupertype = ParameterizedTypeImpl(currentSupertype.ownerType, superRawClass, arguments.toTypedArray())
        }
        val superTypes = if (currentSupertype != null) {
            val type = if (currentSupertype != Object::class.java) currentSupertype else null
            if (type != null) {
                listOf(TypeRefFactory.create(ComposableHelper.canonicalize(type)))
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
        val interfaceTypes = rawClass.genericInterfaces.map { TypeRefFactory.create(ComposableHelper.canonicalize(it)) }
        // Interfaces come first, then the superclass if there is one and it is not Object. For an
        // interface the list holds only its superinterfaces, since it has no superclass.
        return interfaceTypes + superTypes
    }

    override fun erasure(): DataType = this

    override fun isAssignableFrom(other: DataType): Boolean {
        if (other is ClassTypeToken) {
            return rawClass.isAssignableFrom(other.rawClass)
        }

        return super.isAssignableFrom(other)
    }
}
