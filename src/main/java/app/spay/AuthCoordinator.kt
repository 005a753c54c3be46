package app.spay

import kotlin.coroutines.Continuation

/**
 * The SPay SDK's sign-in coordinator that ScopedTask kind 24 runs: its event sink, its item source,
 * its manager, and the build of a session from parameters and a configuration.
 */
interface AuthCoordinator {
    val events: Any?
    val itemSource: Any?
    val authManager: AuthManager

    fun buildSession(params: AuthParams, config: AuthConfig, continuation: Continuation<*>): Any?

    companion object {
        /** The compiled form of [buildSession], with the coordinator first. */
        @JvmStatic
        fun buildSession(coordinator: AuthCoordinator, params: AuthParams, config: AuthConfig, continuation: Continuation<*>): Any? =
            coordinator.buildSession(params, config, continuation)
    }
}
