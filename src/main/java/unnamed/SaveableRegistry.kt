package unnamed

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry

/** The registry that a lazy layout's saveable state holder saves into. */
typealias StateRegistry = SaveableStateRegistry

/** The saveable state holder that keeps each lazy item's state. */
typealias RegistryOwner = SaveableStateHolder

/**
 * A lazy layout's saveable state registry (ActionHandler cases 6 and 7, SwitchFunction case 0): it saves
 * into a registry made from the restored values, which asks [parent] whether a value can be saved. The
 * keys of the items composed now are [activeKeys] (ActionHandler case 6 adds one while its item is
 * composed, DispatchLambdaFactory kind 3 takes it out); on [saveAll] the holder forgets the state of
 * every item that was composed before and is not now (the registry keeps it), then the registry saves.
 */
class SaveableRegistry private constructor(
    private val wrapped: SaveableStateRegistry,
    val holder: SaveableStateHolder,
) : SaveableStateRegistry by wrapped {

    @Suppress("UNCHECKED_CAST")
    constructor(parent: SaveableStateRegistry?, restored: Map<*, *>?, holder: SaveableStateHolder) : this(
        SaveableStateRegistry(restored as Map<String, List<Any?>>?) { parent?.canBeSaved(it) ?: true },
        holder,
    )

    /** Every key composed since the last save. */
    private val composedKeys: MutableSet<Any?> = mutableSetOf()

    /** The keys of the items composed now (each one added is also noted as composed). */
    val activeKeys: MutableSet<Any?> = object : LinkedHashSet<Any?>() {
        override fun add(element: Any?): Boolean {
            composedKeys.add(element)
            return super.add(element)
        }
    }

    fun saveAll(): Map<String, List<Any?>> {
        val gone = composedKeys.filter { it !in activeKeys }
        for (key in gone) {
            if (key != null) holder.removeState(key)
            composedKeys.remove(key)
        }
        return wrapped.performSave()
    }
}
