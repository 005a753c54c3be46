/*
 * Presents a Kotlin reflection type parameter through Java's TypeVariable interface, so Java-side
 * reflection code can read its name and bounds. The bounds are converted on each call, and every
 * annotation query answers empty or null. Equality and hashing follow the wrapped KTypeParameter.
 */
package unnamed

import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import kotlin.reflect.KTypeParameter
import kotlin.reflect.javaType

/** A Kotlin type parameter as a Java type variable: its name and its upper bounds as Java types. */
class TypeVariableImpl(private val typeParameter: KTypeParameter) : TypeVariable<GenericDeclaration> {
    override fun getName(): String = typeParameter.name

    /**
     * javaType is experimental stdlib API, hence the opt-in; an unbounded T still yields one
     * bound, Object, since its upper bound is Any?.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun getBounds(): Array<Type> = typeParameter.upperBounds.map { it.javaType }.toTypedArray()

    override fun getGenericDeclaration(): GenericDeclaration =
        throw NotImplementedError("getGenericDeclaration() is not supported for type variables made from Kotlin type parameters")

    override fun getAnnotatedBounds(): Array<java.lang.reflect.AnnotatedType> = emptyArray()

    override fun <T : Annotation?> getAnnotation(annotationClass: Class<T>): T? = null

    override fun getAnnotations(): Array<Annotation> = emptyArray()

    override fun getDeclaredAnnotations(): Array<Annotation> = emptyArray()

    /**
     * Both this and toString give the bare name, such as "T".
     */
    override fun getTypeName(): String = name

    /**
     * Two wrappers of the same type parameter are equal, consistent with hashCode below, so either
     * can serve as a map key.
     */
    override fun equals(other: Any?): Boolean = other is TypeVariableImpl && typeParameter == other.typeParameter

    override fun hashCode(): Int = typeParameter.hashCode()

    override fun toString(): String = typeName
}
