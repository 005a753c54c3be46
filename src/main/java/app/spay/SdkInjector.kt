package app.spay

import unnamed.ValueProvider

/**
 * Where the SDK's screens find its object graph. component stays null until the SDK sets one up;
 * the screens then keep their default view model factory.
 */
object SdkInjector {
    @JvmField
    var component: Component? = null

    /** The component under the name the no-matching-cards screen reads it by. */
    val current: Component? get() = component

    class Component(@JvmField val graph: Graph) {
        /** The same graph, as the bnpl agreement and no-internet screens name it. */
        val dependencies: Graph get() = graph

        /** The component itself, as the one-time password's error screen unwraps it. */
        val value: Component get() = this

        val resultCallbacksProvider: ValueProvider get() = graph.resultCallbacksProvider

        val sdkScopeProvider: ValueProvider get() = graph.sdkScopeProvider
    }

    /** The providers the screens inject from. */
    interface Graph {
        val viewModelFactoryProvider: ValueProvider
        val configRepositoryProvider: ValueProvider
        val fragmentServicesProvider: ValueProvider
        val sessionProvider: ValueProvider
        val stateRepositoryProvider: ValueProvider
        val dependenciesProvider: ValueProvider
        val executorFactoryProvider: ValueProvider
        val resultCallbacksProvider: ValueProvider
        val sdkScopeProvider: ValueProvider

        /** The component this graph belongs to. */
        fun component(): SdkComponent

        /** The component under the name spay.internal's no-matching-cards screen keeps it by. */
        fun screenHelper(): SdkComponent = component()

        /** The view model factory's provider under the name the divarication screen gives it. */
        val viewModelProvider: ValueProvider get() = viewModelFactoryProvider

        /** Called by a screen once its fields are injected from the graph. */
        fun onInjected()

        /** The routers the profile screen takes from the graph. */
        val paymentRouterProvider: ValueProvider
        val profileRouterProvider: ValueProvider

        /** onInjected under the name the profile screen calls it by. */
        fun initialize() = onInjected()
    }
}

/** The SDK's component as the no-matching-cards screen keeps it. */
typealias SdkComponent = SdkInjector.Component

/** The SDK's graph holder under the name the no-matching-cards screen gives it. */
typealias SdkGraphStore = SdkInjector

/** The same holder and component, as the profile screen names them. */
typealias ComponentHolder = SdkInjector

typealias YooPayComponent = SdkInjector.Component
