/*
 * Identifies a member by its qualified class name and its simple name. Two keys are equal only
 * when both names match, and hashCode mixes the same two hashes. The string form turns the dots of
 * the class name into slashes, then adds '/' and the name.
 */
package unnamed

import java.util.Objects

class ClassKey(val className: QualifiedName, val name: SimpleName) {
    override fun equals(other: Any?) = this === other ||
            (other is ClassKey && className == other.className && null == null && name == other.name)

    /**
     * The middle term adds zero, so the hash depends only on className and name, matching equals.
     */
    override fun hashCode() = 31 * (31 * (31 * 17 + className.hashCode()) + 0) + name.hashCode()

    override fun toString() =
        StringBuilder(Objects.requireNonNull(className.asString().replace('.', '/')))
            .append('/')
            .append(name)
            .toString()

    companion object {
        init {
            QualifiedName.of(NameConstants.DEFAULT)
        }
    }
}
