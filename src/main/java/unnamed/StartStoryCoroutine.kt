/*
 * Loads a story's episodes for a StoryChatFragment, hands them to the fragment, then calls
 * onStarted. Kind 0 runs the first flow and any other value runs the second. The first fetches
 * through the fragment under a 30-second timeout and applies the result only if the fragment still
 * owns onboarding and has a view. The second shows progress, prefers downloaded episodes when
 * offline, and otherwise loads from the repository. It goes back on an empty list or an AppError.
 * Both keep tapAnywhereShown true while loading.
 */
package unnamed

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.framework.AppFramework
import kotlin.coroutines.coroutineContext

internal class StartStoryCoroutine constructor(val kind: Int, private val fragment: StoryChatFragment, private val story: Story,
                                               private val onStarted: ReaderTask
) {
    private suspend fun runFirst() {
        fragment.tapAnywhereShown = true
        try {
            // A timeout throws TimeoutCancellationException, which the catch below receives while
            // this coroutine is still active, so the error message is shown.
            val episodes = withTimeout(30000L) { fetchEpisodes() }
            if (fragment.isOnboardingOwner() && fragment.binding != null) {
                // An empty list is thrown into this method's own catch and reported as a generic
                // error.
                if (episodes.isEmpty()) throw (IllegalStateException("Start story has no episodes"))
                fragment.episodes = episodes
                fragment.tapAnywhereShown = false
                onStarted()
            }
        } catch (exception: Exception) {
            // Rethrows when this coroutine itself was cancelled, so leaving the screen is not
            // reported as an error.
            coroutineContext.ensureActive()
            if (!fragment.isLeaving() && fragment.isOnboardingOwner() && fragment.binding != null) {
                fragment.mainActivity?.showError(fragment.getString(R.string.error_something_went_wrong))
            }
        } finally {
            fragment.tapAnywhereShown = false
        }
    }

    private suspend fun runSecond() {
        fragment.mainActivity?.showProgress()
        fragment.tapAnywhereShown = true
        // When offline and nothing is downloaded (null), the flow falls through to the remote
        // load.
        if (!fragment.mainActivity!!.isNetworkAvailable()) loadOffline()?.let { episodes ->
            fragment.episodes = episodes
            fragment.tapAnywhereShown = false
            onStarted()
            // This return sits outside the try, so progress must be hidden here explicitly.
            fragment.mainActivity!!.hideProgress()
            return
        }
        try {
            loadRemote().also {
                if (it.isEmpty()) {
                    fragment.appFramework.value as AppFramework
                    fragment.mainActivity?.onBackPressed()
                } else {
                    fragment.episodes = it
                    fragment.tapAnywhereShown = false
                    onStarted.invoke()

                }
            }
        } catch (exception: AppError) {
            // Network failures get their own message; any other AppError gets the generic one.
            val resId = if (exception is NetworkError) R.string.error_network_error else R.string.error_something_went_wrong
            fragment.mainActivity?.showError(fragment.activity!!.resources.getString(resId))
            fragment.mainActivity?.onBackPressed()
        } finally {
            // Runs even for exceptions that are not AppError, which still propagate to the caller.
            fragment.mainActivity?.hideProgress()
            fragment.tapAnywhereShown = false
        }
    }

    suspend fun run() = if (kind == 0) runFirst() else runSecond()

    private suspend fun fetchEpisodes() = fragment.loadEpisodes(true)

    private suspend fun loadOffline(): List<StoryEpisode>? {
        return fragment.downloadedStoryStorage.loadStoryEpisodes(story.objectId)
    }
    private suspend fun loadRemote(): List<StoryEpisode> {
        return fragment.episodesRepository.loadEpisodes(story)
    }
}
