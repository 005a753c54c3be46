package app.spay

import unnamed.ValueProvider

/**
 * Where the SDK's screens find its object graph. component stays null until the SDK sets one up;
 * the screens then keep their default view model factory.
 */
object SdkInjector {
    @JvmField
    var component: Component? = null

    class Component(@JvmField val graph: Graph)

    /** The providers the screens inject from. */
    interface Graph {
        val viewModelFactoryProvider: ValueProvider
        val configRepositoryProvider: ValueProvider
    }
}
