/*
 * Updates a layout node during composition with its materialized modifier and the current
 * composite key hash. Both are written inside one replaceable group on the updater's composer.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Sets the materialized [modifier] and the composite key hash on the node being updated.
 * Kind 0 materializes [modifier] as it is; any other kind first injects the current composition
 * locals, unless [modifier] is [EmptyModifier].
 */
class ComposeSlotLambda(
    val modifier: UiModifier,
    val kind: Int
): Lambda<Any?>(3), ComposableFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val updater = (p1 as NodeUpdater).composer
                val composer = p2 as UiComposer
                // Kind 0 reads the hash straight from compoundKeyHash, while other kinds go
                // through currentCompositeKeyHash.
                val keyHash = (composer as UiComposerImpl).compoundKeyHash.hashCode()
                val materialized = materializeModifier(composer, modifier)
                val target = updater as UiComposerImpl
                // Both branches use the same group key and the same setter order, so the slot
                // table sees one shape whichever kind runs.
                target.startReplaceableGroup(509942095)
                setNodeValue(target, materialized, NodeSetters.setModifier)
                setNodeValue(target, keyHash, NodeSetters.setCompositeKeyHash)
                target.end(false)
            }
            else -> {
                val updater = (p1 as NodeUpdater).composer
                val composer = p2 as UiComposer
                val keyHash = currentCompositeKeyHash(composer).hashCode()
                val materialized = if (modifier !== EmptyModifier) {
                    // The locals element is placed ahead of the caller's modifier in the chain
                    // before materializing.
                    materializeModifier(
                        composer,
                        LocalsInjectionElement((composer as UiComposerImpl).currentLocals()).then(modifier)
                    )
                } else {
                    modifier
                }
                val target = updater as UiComposerImpl
                target.startReplaceableGroup(509942095)
                setNodeValue(target, materialized, NodeSetters.setModifier)
                setNodeValue(target, keyHash, NodeSetters.setCompositeKeyHash)
                target.end(false)
            }
        }
        return Unit
    }
}
