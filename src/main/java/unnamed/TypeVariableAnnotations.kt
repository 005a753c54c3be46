/*
 * Exposes the declared annotations of a wrapped TypeVariable. When the variable is an
 * AnnotatedElement, ReflectAnnotations finds one annotation or wraps them all. Otherwise
 * getAnnotation returns null and getAnnotations returns CollectionsKt2.EMPTY. Equality and hash
 * code follow the wrapped variable alone, and toString joins the class name with the variable.
 */
package unnamed

import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

class TypeVariableAnnotations(val typeVariable: TypeVariable<*>) : Value(), ValueListener, CollectionsKt2Source {
    override fun getAnnotation(annotationClass: PackageName): ReflectedAnnotation? {
        val annotations = (typeVariable as? AnnotatedElement)?.declaredAnnotations ?: return null
        return ReflectAnnotations.find(annotations, annotationClass)
    }

    override fun equals(other: Any?): Boolean {
        return other is TypeVariableAnnotations && typeVariable == other.typeVariable
    }
    override fun getAnnotations(): Collection<ReflectedAnnotation> {
        val annotations = (typeVariable as? AnnotatedElement)?.declaredAnnotations
        return if (annotations != null) ReflectAnnotations.wrapAll(annotations) else CollectionsKt2.EMPTY
    }
    override fun hashCode(): Int {
        return typeVariable.hashCode()
    }
    override fun toString(): String {
        return TypeVariableAnnotations::class.java.name + ": " + typeVariable
    }
}
