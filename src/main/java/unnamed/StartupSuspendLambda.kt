/*
 * Suspend helpers cover separate steps: finishing an audio track, syncing the push installation,
 * reading onboarding state, storing A/B tests, building a video player and fetching two results.
 * They share no state with each other. Coordination comes from the objects passed in, such as the
 * session job and the mutexes on the sync use case and the onboarding coordinator. The functions
 * that log failures still let cancellation through: persistAbTests rethrows it, and resolveStartup
 * checks that the coroutine is still active before logging.
 */
package unnamed

import androidx.media3.ui.PlayerView
import com.parse.ParseInstallation
import com.parse.ParseUser
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import ru.fp.sdk.corext.bc
import ru.fp.sdk.corext.em
import fenbenor.me.core.AppError
import fenbenor.me.features.audio.AudioService

/**
 * Дожидается задачи сессии, сохраняет прогресс истории для аудиоспектаклей и подкастов
 * и передаёт завершение трека в [episodePlaybackFinishedUseCase].
 * Если текущий медиа-айтем сменился — no-op.
 */
suspend fun finishTrack(
    session: PlaybackSession,
    mediaId: String,
    service: AudioService,
    item: ContentEvent,
    list: List<ContentEvent>,
    index: Int
) {
    // Waits for the session's pending job, if there is one, so the steps below run only after that
    // work completes.
    session.job?.join()
    // If playback moved to another media item during the wait, this finish is stale, so both the
    // progress save and the track-end event are skipped.
    if (mediaId != service.currentMediaId) return
    val audio = session.audioService
    if (audio.currentEpisode?.kind == StoryType.audioPerformance ||
        audio.currentEpisode?.kind == StoryType.podcast
    ) {
        // Saves the next episode index, along with the previously stored episode index, or 0 when
        // the story has no saved progress.
        audio.currentEpisode?.let { episode ->
            StoryProgressUtils.saveStoryProgress(
                episode.storyId,
                StoryProgressUtils.nextEpisodeIndex(episode, audio.currentIndex),
                StoryProgressUtils.getStoryProgress(episode.storyId)?.episodeIndex ?: 0,
                null,
                null
            )
        }
    }
    // Runs for every story kind, not only the two kinds whose progress is saved above.
    service.episodePlaybackFinishedUseCase.value.handleTrackEnd(TrackEndEvent(item, list, index))
}

/** Под блокировкой сохраняет установку с новым токеном, если это требуется. */
suspend fun syncInstallation(useCase: InstallationSyncUseCase, token: String) {
    // Holding the mutex makes the read, compare and save one step across concurrent token updates,
    // so two callers cannot both act on the same stale installation.
    useCase.mutex.withLock {
        val installation = ParseInstallation.getCurrentInstallation()
        val manager = NotificationHelper(useCase.context).notificationManager
        // The notification permission state is part of the comparison, so a change in it alone can
        // cause a save.
        val isEnabled = manager.areNotificationsEnabled()
        val needsUpdate = useCase.needsSync(installation, isEnabled, token)
        if (needsUpdate) {
            useCase.saveInstallation(installation, "new token")
        }
    }
}

/**
 * Под блокировкой очищает отклонённую цель навигации для [owner]; ошибки логируются.
 */
suspend fun resolveStartup(coordinator: OnboardingCoordinator, owner: OnboardingOwner) {
    try {
        val launch = coordinator.launchMutex.withLock {
            val fetched = coordinator.onboardingRepository.fetchRecord(owner)
            fetched
        }
    } catch (e: Exception) {
        // Throws if the coroutine was cancelled, so cancellation propagates instead of being
        // logged as a failed fetch.
        coroutineContext.ensureActive()
        Logger3.error("OnboardingStartup", "Cannot clear rejected navigation target", e)
    }
}

/** Сохраняет AB-тесты пользователя; ошибка по отдельному тесту логируется. */
suspend fun persistAbTests(user: ParseUser) {
    val owner = ServiceLocator.storageManager.currentKey()
    // With no stored object for the user there is nothing to persist.
    val stored = CloseableUtils.toPObject(user) ?: return
    stored.abTests.forEach { (title, version) ->
        try {
            // Each version is cast to String, and a non-string value throws an exception that is
            // caught below and logged for that test alone.
            AbTestAnalytics.storeEvent(ABTestRecord(version as String, title, user.objectId, owner))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Logger3.error("PUser", "Cannot persist AB Test $title", error)
        }
    }
}

/**
 * Создаёт плеер для текущего источника и подключает его к [view];
 * ошибки загрузки передаются в [onError].
 */
suspend fun loadVideo(
    screen: KeyValuePair,
    index: Int,
    onError: ErrorCallback,
    host: ScrollOrPlayLambda,
    view: PlayerView,
    task: DeferredActionTask
) {
    val url = screen.item
    try {
        val source = screen.requestHandler.value.handle(screen.sourceState.value)
        when (source) {
            is LoadSuccess -> {
                // The factory call depends on the source type: local sources pass the file path,
                // and remote sources also pass the index, options, task and listeners.
                val binding = when (val uri = screen.sourceState.value) {
                    is LocalSource -> screen.playerFactory().createForLocal(
                        uri.path,
                        url.bookId,
                        url.sourceUrl,
                        source.a as String,
                        screen.startParameters
                    )
                    is RemoteSource -> screen.playerFactory().createForRemote(
                        url,
                        uri.url,
                        index,
                        source.a as String,
                        screen.startParameters,
                        PlayerOptions(17),
                        DeferredActionTask(host, 14),
                        TaskListener(screen, 11),
                        listener = screen.listener
                    )
                }
                binding.attach(view)
                // With autoplay off, playback waits for an explicit start after the player is
                // attached.
                binding.setAutoPlay(false)
                binding.events.listeners.addListener(EventListener2(DeferredActionTask(task, 15)))
                // The binding is stored last, so screen.binding is set only once the player is
                // fully configured.
                screen.binding = binding
            }
            is LoadFailure -> {
                onError(source.a)
                Logger3.warn("VideoActivity", source.a)
            }
        }
    } catch (error: AppError) {
        onError(error)
        Logger3.warn("VideoActivity", error)
    }
}

/** Запускает обе задачи [bc] и передаёт их результаты в [saveAll]. */
private suspend fun fetchBothResults(first: String, second: String, context: em) {
    // The two bc tasks differ only in their last argument, 1 then 0, and their results are listed
    // and saved in that order.
    val results = ArrayUtils.toList(
        CoroutineAsync.execute(bc(first, second, null, context, 1)),
        CoroutineAsync.execute(bc(first, second, null, context, 0)),
    )
    saveAll(results)
}
