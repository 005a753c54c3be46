// The standard library's sequence helpers under the names the merged helpers (MediaUtils' array type names) give them.
package unnamed

object SequenceBuilders {
    /** The seed, then each next value until one is null (generateSequence). */
    fun <T : Any> generate(seed: T?, next: (T) -> T?): Sequence<T> = generateSequence(seed, next)
}

object SequenceOps {
    fun <T> last(sequence: Sequence<T>): T = sequence.last()
    fun <T> count(sequence: Sequence<T>): Int = sequence.count()
}

/** A class's array component type, null for a class that is no array. */
class ComponentTypeStep private constructor() : (Class<*>) -> Class<*>? {
    override fun invoke(type: Class<*>): Class<*>? = type.componentType

    companion object {
        @JvmField
        val INSTANCE = ComponentTypeStep()
    }
}
