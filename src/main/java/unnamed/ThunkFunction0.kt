package unnamed

/**
 * Kind 0 refreshes the indication factory of [owner]; any other kind runs the owner's action and returns true.
 */
class ThunkFunction0(
    val owner: LayoutOwner,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) {
        val indicationNodeFactory = CompositionLocalReader.read(owner, IndicationLocals.current) as ClickIndication
        // Only IndicationNodeSource instances are accepted. Any other indication raises an error
        // naming the instance.
        if (indicationNodeFactory !is IndicationNodeSource) {
            ArgumentErrors.raise(
                "clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. " +
                        "The Indication instance provided here was: $indicationNodeFactory"
            )
        }
        val oldFactory = owner.indicationFactory
        val newFactory = indicationNodeFactory as IndicationNodeSource
        owner.indicationFactory = newFactory
        // The first assignment, or the same factory again, leaves the existing node alone.
        if (oldFactory != null && newFactory != oldFactory) {
            val currentNode = owner.indicationNode
            // A lazy owner with no node yet waits to create one until it is needed. Otherwise the
            // node is rebuilt now.
            if (currentNode != null || !owner.lazyIndication) {
                // drop the current indication node so it is created again from the new factory
                if (currentNode != null) {
                    owner.removeNode(currentNode)
                }
                owner.indicationNode = null
                owner.initIndicationIfNeeded()
            }
        }
        // Kind 0 returns Unit, while the action kind returns true.
        Unit
    } else {
        owner.action.invoke()
        true
    }
}
