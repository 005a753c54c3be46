/*
 * Decides at startup where the session goes. An ordinary startup goes to the catalog, the main
 * screen or a pending launch. A required poll must be answered and saved before the story loads.
 * Any other type loads the story directly. Status moves from checking to a load state, with waits
 * for story links, the session state and the controller's startup info in between. Any exception
 * except a live cancellation ends in an error message, shown only if the session state is still
 * the one checked.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import fenbenor.me.R
import fenbenor.me.services.AccountSession
import fenbenor.me.services.PendingOnboardingLaunch

/**
 * Checks the onboarding state of the current session at startup and routes to the
 * poll, the story or the main screen.
 */
class OnboardingCheckCoroutine(
    private val controller: OnboardingController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Read before any waiting so the checking status appears at once; it may be null here and
        // is replaced once awaitState returns.
        var state: OnboardingState? = AccountSession.currentState()
        controller.viewModel.checkStatus.markChecking(state)
        try {
            // Waits while a story sign-in started from a social link still runs.
            controller.activity.storyLinks.resolved.first { it }
            // Waits for the session before its onboarding state is read again.
            withTimeout(45_000L) { AccountSession.awaitState() }
            // If the session still has no state, requireNotNull throws, and the catch below turns
            // that into the error message.
            state = requireNotNull(AccountSession.currentState())
            controller.viewModel.checkStatus.markChecking(state)
            controller.awaitReady(state)
            // withTimeout throws TimeoutCancellationException after 45 seconds; the outer job
            // stays active, so ensureActive in the catch passes and the error is shown.
            val startupInfo: StartupInfo = withTimeout(45_000L) { controller.resolveStartup(state) }
            val activity = controller.activity
            val viewModel = controller.viewModel
            OnboardingController.checkCurrent(state)
            val startupType = startupInfo.type
            // Must be computed before pendingStartupId is cleared on the next lines. Example: type
            // ORDINARY_STARTUP and pendingStartupId equal to state.id gives true, which later
            // opens the catalog instead of the main screen.
            val isOrdinaryStartup = startupType == StartupType.ORDINARY_STARTUP &&
                controller.pendingStartupId == state.id
            controller.pendingStartupId = null
            when (startupType) {
                StartupType.ORDINARY_STARTUP -> Unit
                StartupType.REQUIRED_POLL -> viewModel.checkStatus.setLoadState(state, LoadState.POLL, null)
                else -> viewModel.checkStatus.setLoadState(state, LoadState.STORY_LOADING, null)
            }
            // On a required poll the store is not filled from the startup content here; the poll
            // answer is saved to it later.
            if (startupType != StartupType.REQUIRED_POLL) {
                activity.pollRepository().store.update(state, startupInfo.content, false)
                activity.pollNotifier.notifyChanged()
            }
            controller.applyStartup(state)

            if (startupInfo.type != StartupType.ORDINARY_STARTUP) {
                val pending = controller.records.find(state)?.pendingLaunch
                if (pending != null) {
                    val records = controller.records
                    val current = state
                    // For poll and story types, the record's pending launch is replaced with the
                    // result of PendingOnboardingLaunch.copyOf via withPendingLaunch.
                    val launch = PendingOnboardingLaunch.copyOf(pending)
                    records.update(current) { records.withPendingLaunch(current, launch) }
                }
            }

            when (startupInfo.type) {
                StartupType.ORDINARY_STARTUP -> {
                    controller.viewModel.checkStatus.setLoadState(state, LoadState.ORDINARY, null)
                    val pending = controller.records.find(state)?.pendingLaunch
                    // A missing or done pending launch means plain navigation. Otherwise
                    // takePendingLaunch must return a value, or requireNotNull throws into the
                    // error path.
                    if (pending == null || pending.done) {
                        if (isOrdinaryStartup) {
                            controller.activity.router.openCatalog(false)
                        } else {
                            controller.activity.openMain()
                        }
                    } else {
                        val current = state
                        val launch = requireNotNull(controller.records.takePendingLaunch(current))
                        controller.launchPending(current, launch)
                    }
                    OnboardingController.checkCurrent(state)
                    controller.finishStartup(state)
                }
                StartupType.REQUIRED_POLL -> {
                    controller.viewModel.checkStatus.setLoadState(state, LoadState.POLL, null)
                    val answer = controller.activity.pollRepository().requestPoll(state)
                    controller.activity.pollNotifier.notifyChanged()
                    val status = controller.activity.pollRepository().store.save(answer)
                    OnboardingController.checkCurrent(state)
                    // Any other save status throws IllegalStateException here, so the story is
                    // never loaded and the error message is shown instead.
                    check(status == SaveStatus.SAVED || status == SaveStatus.SERVER_CONFIRMED)
                    controller.activity.pollNotifier.notifyChanged()
                    controller.loadStory(state)
                }
                else -> controller.loadStory(state)
            }
        } catch (e: Exception) {
            // A real cancellation is rethrown here; timeouts and failures show the error instead.
            coroutineContext.ensureActive()
            // Compares by equality with the current session state, so a failure for a session that
            // has since changed shows nothing.
            if (state == AccountSession.currentState()) {
                controller.viewModel.checkStatus.showError(
                    state,
                    controller.activity.getString(R.string.onboarding_check_error),
                )
            }
        }
    }
}
