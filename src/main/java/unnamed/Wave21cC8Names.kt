package unnamed

/**
 * The mark of a lazy value whose initializer has not run yet (`SynchronizedLazy`): compared by identity only.
 */
class UninitializedValue private constructor() {
    override fun toString(): String = "UNINITIALIZED_VALUE"

    companion object {
        @JvmField
        val INSTANCE: Any = UninitializedValue()
    }
}
