/*
 * Wraps a KType, delegating every member to it except equals and toString.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

class KTypeWrapper(
    val wrapped: KType
): KType {
    /**
     * Equal only when the wrapped types are equal and both classifiers are KClass values with the
     * same Java class. A wrapper whose classifier is not a KClass, such as a type parameter,
     * equals nothing, not even itself.
     */
    override fun equals(other: Any?): Boolean {
        val other = (other as? KTypeWrapper)?.wrapped
        if (wrapped != other) return false

        val cl1 = wrapped.classifier
        return if (cl1 is KClass<*>) {
            val cl2 = (other as? KType)?.classifier
            if (cl2 != null && cl2 is KClass<*>) {
                cl1.java == cl2.java
            } else {
                false
            }
        } else {
            false
        }
    }

    override val annotations: List<Annotation>
        get() = wrapped.annotations
    override val arguments: List<KTypeProjection>
        get() = wrapped.arguments
    override val classifier: KClassifier?
        get() = wrapped.classifier

    override fun hashCode(): Int = wrapped.hashCode()

    override val isMarkedNullable: Boolean
        get() = wrapped.isMarkedNullable

    override fun toString(): String = "KTypeWrapper: $wrapped"
}
