/*
 * Identifies a Java type that carries annotations. Equality, hash and text all come from
 * getJavaType. findAnnotation returns the first annotation whose class maps to the given package
 * name, or null if none does.
 */
package unnamed

import java.lang.reflect.Type

abstract class TypeKey : AnnotationOwner {

    abstract fun getJavaType(): Type

    override fun findAnnotation(packageName: PackageName): AnnotationWrapper? {
        return annotations.firstOrNull {
            ClassIds.of(ClassMappings.toJavaClass(ClassMappings.annotationClassOf(it.annotation))).toPackageName() == packageName
        }
    }

    final override fun equals(other: Any?): Boolean =
        other is TypeKey && getJavaType() == other.getJavaType()

    final override fun hashCode(): Int = getJavaType().hashCode()

    final override fun toString(): String = "${javaClass.name}: ${getJavaType()}"
}
