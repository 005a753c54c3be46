package unnamed

import fenbenor.me.services.ServiceFlows

/**
 * Mode 0 collects the service flow into the manager's collector; any other mode
 * runs the manager's sync.
 */
class ObserveSettingsCoroutine(
	val manager: SettingsUpdateUseCase,
	val mode: Int,
) : ScopeJob() {
	/** As App launches it: with the continuation that the compiled form passed, which the launch gives. */
	constructor(manager: SettingsUpdateUseCase, continuation: Any?, mode: Int) : this(manager, mode)

	override suspend fun invoke(scope: x13) {
		when (mode) {
			0 -> {
				val flow = ServiceFlows.observe()
				// Collecting suspends until the flow ends, so this coroutine stays active while it
				// observes.
				flow.collect(SwitchCollector(manager, 26))
			}
			else -> {
				manager.sync()
			}
		}
	}
}
