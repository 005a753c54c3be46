// The reflection model's elements as AnnotationHolder (a package of the Java model) builds on them: the element
// base, a package element with its annotations, and an annotation.
package unnamed

/** An element of the Java reflection model. */
abstract class ReflectElement

/** A package of the Java reflection model and the annotations it carries. */
interface PackageElement {
    fun getAnnotations(): Collection<Any>

    /** The annotation of the package named [fqName], or null. */
    fun findAnnotation(fqName: QualifiedName): AnnotationElement?
}

/** An annotation of the Java reflection model. */
interface AnnotationElement
