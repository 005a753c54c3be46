package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import fenbenor.me.R
import fenbenor.me.services.AccountSession
import fenbenor.me.services.PendingOnboardingLaunch

/**
 * Startup onboarding check for the current user: waits for the user and the startup decision,
 * then shows the poll, continues a story or routes to the regular start screen.
 */
class OnboardingStartupCheck(private val host: OnboardingCoordinator) {

    /**
     * Runs the whole check as one suspend call; any Exception, including a withTimeout expiry,
     * ends in the catch block at the bottom.
     */
    suspend operator fun invoke() {
        // The user may still be null here, and refreshUserRecord receives it before any waiting
        // starts.
        var user = AccountSession.current()
        host.stateHolder.refreshUserRecord(user)
        try {
            // Suspends until the story-link state emits true; first returns on the first true
            // value.
            host.activity.storyLinkState.resolved.first { it }
            // Wait (bounded) until a user is available
            withTimeout(45000L) {
                // Polls with yield instead of a delay until a user appears; after 45000 ms the
                // timeout exception reaches the catch block.
                while (AccountSession.current() == null) {
                    yield()
                }
            }
            // Re-reads the session, because the signed-in user can differ from the one captured at
            // the start.
            user = requireNotNull(AccountSession.current())
            host.stateHolder.refreshUserRecord(user)
            val storyLink = host.activity.storyLinkFor(user)
            // Without a story link the user is prepared before the decision loads; with one,
            // preparation happens after markChecked and only for a non-ordinary decision.
            if (storyLink == null) {
                host.prepareUser(user)
            }
            val decision = withTimeout(45000L) { host.loadDecision(user) }
            host.markChecked(user)
            if (storyLink != null && decision.kind != StartupKind.ORDINARY_STARTUP) {
                host.prepareUser(user)
            }

            // This is computed before pendingStory is cleared on the next line. For example,
            // ORDINARY_STARTUP with pendingStory equal to the account id gives true, which later
            // navigates to the home screen instead of routing the intent.
            val resumePendingOpen = decision.kind == StartupKind.ORDINARY_STARTUP && host.pendingStory == user.accountId
            host.pendingStory = null
            val activity = host.activity
            val current = activity.feedViewModel.fsm.feedState.value
            // A feed state that is not loading more and whose startUserId matches this user forces
            // the poll even when the decision is not REQUIRED_POLL.
            val pollActivity = current != null && !current.isLoadingMore && current.state.startUserId == user.accountId
            val kind = decision.kind
            val showPoll = kind == StartupKind.REQUIRED_POLL || pollActivity
            if (showPoll) {
                host.stateHolder.render(user, SplashUiState.POLL)
            } else if (kind == StartupKind.CONTINUE_START_STORY) {
                host.stateHolder.render(user, SplashUiState.STORY_LOADING)
            }
            // When the poll shows, preloading happens after the poll request is prepared instead.
            if (!showPoll) {
                activity.storyPreloader.preloadStoriesSafely()
            }
            host.consumePendingLaunch(user)

            // For non-ordinary decisions, a stored pending launch is marked consumed and saved;
            // the ordinary branch launches only unconsumed ones.
            if (decision.kind != StartupKind.ORDINARY_STARTUP) {
                val pending = host.onboardingRepository.loadRecord(user)?.pendingLaunch
                if (pending != null) {
                    val repository = host.onboardingRepository
                    val launch = PendingOnboardingLaunch.markConsumed(pending)
                    repository.withEntity(user) { repository.savePendingLaunch(user, launch) }
                }
            }

            if (showPoll) {
                // A poll shown only because of the feed state skips openPoll.
                if (decision.kind == StartupKind.REQUIRED_POLL) {
                    val repository = host.onboardingRepository
                    repository.withEntity(user) { repository.openPoll(user) }
                }
                val request = host.activity.feedViewModel.fsm.prepareRequest(user.accountId, true)
                host.activity.storyPreloader.preloadStoriesSafely()
                val result = host.activity.feedViewModel.fsm.awaitResult(request)
                host.markChecked(user)
                // Any result other than SAVED or CANCELLED stops here without opening the story.
                if (result != SaveResult.SAVED && result != SaveResult.CANCELLED) {
                    return
                }
                host.activity.storyPreloader.preloadStoriesSafely()
                host.openStory(user)
                return
            }

            // Non-ordinary decisions that reach this point never call finishOnboarding; only
            // CONTINUE_START_STORY opens the story.
            if (decision.kind != StartupKind.ORDINARY_STARTUP) {
                if (decision.kind == StartupKind.CONTINUE_START_STORY) {
                    host.openStory(user)
                }
                return
            }

            host.stateHolder.render(user, SplashUiState.ORDINARY)
            val pending = host.onboardingRepository.loadRecord(user)?.pendingLaunch
            if (storyLink != null) {
                // Compares the current fragment's "story" argument, so a story that is already
                // open is not opened again.
                val openedStory = host.activity.navigator.currentFragment(true)?.arguments?.getString("story")
                if (openedStory != storyLink) {
                    host.activity.openPeriodicStory(storyLink, false)
                }
            } else if (pending != null && !pending.consumed) {
                // The pending link is cleared before the launch is taken; if takePendingLaunch
                // returns null, requireNotNull throws into the catch block.
                host.activity.storyLinkState.setPendingLink(null)
                val launch = requireNotNull(host.onboardingRepository.takePendingLaunch(user))
                host.launchPending(user, launch)
            } else if (!resumePendingOpen) {
                host.activity.routeIntent()
            } else {
                host.activity.navigator.navigate(HomeScreen.create(animated = false))
            }
            // markChecked runs again after navigation, and only this ordinary path reaches
            // finishOnboarding.
            host.markChecked(user)
            host.finishOnboarding(user)
        } catch (e: Exception) {
            // Rethrows if the coroutine itself was cancelled, so only failures and timeouts reach
            // the error message.
            currentCoroutineContext().ensureActive()
            // The user variable holds the last user assigned; if the session has changed since, no
            // error is shown.
            if (user == AccountSession.current()) {
                host.stateHolder.showError(user, host.activity.getString(R.string.onboarding_check_error))
            }
        }
    }
}
