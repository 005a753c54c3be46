/*
 * Wraps a PackageName as a package element that resolves no annotation by name and reports
 * NoAnnotations.instance; two wrappers are equal when their targets are equal.
 */
package unnamed

class AnnotationDescriptorWrapper(val target: PackageName) : ReflectElement(), JavaPackageElement {
    override fun resolve(name: PackageName): AnnotationElement? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (other is AnnotationDescriptorWrapper) {
            val a = other.target
            if (target == a) {
                return true
            }
        }
        return false
    }

    override fun getAnnotations(): Collection<Any> {
        return NoAnnotations.instance
    }

    /**
     * Hashes target alone, so equal wrappers always share a hash code.
     */
    override fun hashCode(): Int {
        return target.hashCode()
    }

    override fun toString(): String {
        return AnnotationDescriptorWrapper::class.java.name + ": " + target
    }
}
