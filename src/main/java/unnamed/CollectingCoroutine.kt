package unnamed

import fenbenor.me.services.AccountSession
import fenbenor.me.services.getSessionHolder

class CollectingCoroutine(
    private val viewModel: OnboardingCoordinator,
    private val mode: Int, // 0 = coordinator event stream, otherwise session state
) {
    /** In mode 0 the collection never completes; otherwise returns [Unit] once the session flow completes. */
    suspend fun run(): Any? = when (mode) {
        // The cast throws ClassCastException unless the stream is a SharedEventStream.
        0 -> {
            (viewModel.router.events.stream as SharedEventStream).source
                .collect(StateCollector(viewModel, 2))
        }
        else -> {
            AccountSession.getSessionHolder()
                .deduplicated()
                .collect(SwitchCollector(viewModel, 19))
            // Reached only after the session flow completes.
            Unit
        }
    }
}
