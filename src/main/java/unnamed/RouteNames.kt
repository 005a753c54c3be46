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

/**
 * A type in Kodein's search (kaverit's `TypeToken`), as `UpTypeFilter` (a copy of Kodein's internal
 * `TypeChecker.Up`) and `SimpleDispStringReference` name it.
 */
typealias Route2 = org.kodein.type.TypeToken<*>

/** The Any type, which every type filter lets through (kaverit's `TypeToken.Any`). */
object AnyRoute {
    @JvmStatic
    val instance: Route2
        get() = org.kodein.type.TypeToken.Any
}

/**
 * A filter of binding types in a Kodein tree search (Kodein's internal sealed `TypeChecker`, whose
 * `check` is `matches` here).
 */
abstract class TypeFilterBase {
    abstract fun matches(candidate: Route2): Boolean
}
