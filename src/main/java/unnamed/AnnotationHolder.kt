/*
 * Stands for an element known only by its qualified name that carries no annotations: the
 * annotation list is always empty and every lookup returns null.
 */
package unnamed

data class AnnotationHolder(val fqName: QualifiedName) : ReflectElement(), PackageElement {
    override fun getAnnotations(): Collection<Any> = emptyList()

    override fun findAnnotation(fqName: QualifiedName): AnnotationElement? {
        return null
    }

    override fun toString(): String {
        return AnnotationHolder::class.java.name + ": " + fqName
    }
}
