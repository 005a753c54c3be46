/*
 * Creates a new service for the registry on each invoke, choosing the class by index; indices 2
 * and 5 both build IndexedSlotService, with 3 and 4 respectively, and any index outside 0 to 10
 * yields TwelfthSlotService.
 */
package unnamed

/** Factory lambda for one supported component type. */
class FactoryLambda2(
    val registry: ComponentRegistry,
    val index: Int,
) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> FirstSlotService(registry)
        1 -> SecondSlotService(registry)
        2 -> IndexedSlotService(registry, 3)
        3 -> FourthSlotService(registry)
        4 -> FifthSlotService(registry)
        5 -> IndexedSlotService(registry, 4)
        6 -> SeventhSlotService(registry)
        7 -> EighthSlotService(registry)
        8 -> NinthSlotService(registry)
        9 -> TenthSlotService(registry)
        10 -> EleventhSlotService(registry)
        else -> TwelfthSlotService(registry)
    }
}
