/*
 * Loads reader state for a query into a ReadersViewModel. It clears selectedEpisode, builds an
 * offline state from the current stories, repository, storage, last saved reader target and
 * episode index, and stores it in currentEpisode. It then saves a new resume target and publishes
 * an analytics snapshot. Any failure other than cancellation becomes an AppError that is logged
 * and placed in selectedEpisode.
 */
package unnamed

import java.util.concurrent.CancellationException

import fenbenor.me.core.AppError
import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.offline.DownloadedStoryStorage

suspend fun ReadersViewModel.loadReader(
    query: String,
    selectedEpisodeIndex: Int?,
) {
    selectedEpisode.value = null
    try {
        val offlineState =
            stateHolder.loadOfflineEpisodes(
                stories.value,
                episodesRepository.value,
                query,
                downloadedStoryStorage.value,
                sharedData.value.getLastReaderTarget(),
                selectedEpisodeIndex,
            )
        currentEpisode.value = offlineState
        sharedData.value.saveReaderTarget(
            ReaderResumeTarget.create(
                offlineState.story,
                offlineState.currentEpisodeIndex,
                DownloadedStoryStorage.parseObjectToJson(offlineState.story.story).toString(),
            ),
        )
        offlineState.currentEpisodeProseContent?.let { ArrayList(it) }
        offlineState.currentEpisodeComicsContent?.let { ArrayList(it) }
        analytics.publish(offlineState.toStateSnapshot())
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        val appError: AppError = exception.toAppError()
        AppLogger.log(TAG, appError)
        selectedEpisode.value = appError
    }
}
