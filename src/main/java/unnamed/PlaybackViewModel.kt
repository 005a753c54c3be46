/*
 * Combines media session state with the loaded episode into LiveData streams for a player UI. The
 * init block wires the sources. A nowPlaying change triggers loadPlayingEpisode, which resolves
 * the episode in a coroutine and publishes it to playerState. playbackInfo is recomputed whenever
 * playbackState or playerState changes, and mediaInfo copies playerState. Dependencies come
 * through ViewModelDelegateFactory delegates from rd; mediaSessionConnection is already read
 * during construction.
 */
package unnamed

import android.app.Activity
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import fenbenor.me.core.AppError
import kotlinx.coroutines.launch

class PlaybackViewModel(
    rd: DI
) : BaseViewModel() {
    val mediaSessionConnection: MediaSessionConnection by ViewModelDelegateFactory.instance(rd, GenericTypeToken(TypeTokens.typeTokenOf(MediaSessionConnectionTypeCapture(0).type), MediaSessionConnection::class.java), null)
    val router: StoryRouter by ViewModelDelegateFactory.instance(rd, GenericTypeToken(TypeTokens.typeTokenOf(RouterTypeCapture(0).type), StoryRouter::class.java), null)
    private val startPlaybackUseCase: StartPlaybackUseCase by ViewModelDelegateFactory.instance(rd, GenericTypeToken(TypeTokens.typeTokenOf(StartPlaybackUseCaseTypeCapture(0).type), StartPlaybackUseCase::class.java), null)
    val pausePlaybackUseCase: PausePlaybackUseCase by ViewModelDelegateFactory.instance(rd, GenericTypeToken(TypeTokens.typeTokenOf(PausePlaybackUseCaseTypeCapture(0).type), PausePlaybackUseCase::class.java), null)
    val shareUseCase: ShareUseCase by ViewModelDelegateFactory.instance(rd, GenericTypeToken(TypeTokens.typeTokenOf(ShareUseCaseTypeCapture(0).type), ShareUseCase::class.java), null)
    /**
     * The formatter keeps the default locale that is current when the ViewModel is created.
     */
    private val timeFormatter = DurationFormatter(java.util.Locale.getDefault())
    private val stories: StoriesRepository by ViewModelDelegateFactory.instance(rd, GenericTypeToken(TypeTokens.typeTokenOf(StoriesTypeCapture(0).type), StoriesRepository::class.java), null)
    private val episodes: ChapterSource by ViewModelDelegateFactory.instance(rd, GenericTypeToken(TypeTokens.typeTokenOf(EpisodesTypeCapture(0).type), ChapterSource::class.java), null)
    private val premiumStatus: PremiumStatusManager by ViewModelDelegateFactory.instance(rd, GenericTypeToken(TypeTokens.typeTokenOf(PremiumStatusTypeCapture(0).type), PremiumStatusManager::class.java), null)
    val events: AnalyticsEventFactory by ViewModelDelegateFactory.instance(rd, GenericTypeToken(TypeTokens.typeTokenOf(AnalyticsEventFactoryTypeCapture(0).type), AnalyticsEventFactory::class.java), null)
    /**
     * playerState is the private source that feeds both playbackInfo and mediaInfo.
     */
    private val playerState: MergedLiveData<Episode> = MergedLiveData()
    val playbackInfo: MergedLiveData<StateData> = MergedLiveData()
    val mediaInfo: MergedLiveData<Episode> = MergedLiveData()

    @JvmField
    var playbackController: Story? = null

    init {
        // The emitted values are ignored; each handler reads the current state again itself.
        playerState.addSource(mediaSessionConnection.nowPlaying) { loadPlayingEpisode() }

        playbackInfo.addSource(mediaSessionConnection.playbackState) { publishPlaybackState() }
        // Both sources run the full recomputation, so playbackInfo reflects whichever source
        // changed last.
        playbackInfo.addSource(playerState) { publishPlaybackState() }

        mediaInfo.addSource(playerState) { mediaInfo.publish(it) }
    }

    /**
     * The episode that the audio service plays, looked up from its media id ("storyId:index:mode");
     * while nothing is loaded the player sheet closes. A story that fails to load gives no episode.
     */
    private fun loadPlayingEpisode() {
        val playing = mediaSessionConnection.currentEpisode()
        if (playing == null) {
            router.closeBottomSheet()
            return
        }
        // An episode index past the end of the list gives null through getOrNull. Only AppError is
        // caught; other exceptions are not handled here.
        ViewModelScopes.scopeOf(this).launch {
            val episode = try {
                episodes.load(stories.getStoryCacheElseNetwork(playing.storyId)).getOrNull(playing.episodeIndex)
            } catch (error: AppError) {
                null
            }
            playerState.publish(episode)
        }
    }

    fun publishPlaybackState() {
        val playbackState = mediaSessionConnection.playbackState.currentValue() as PlaybackStateCompat?
        val nowPlaying = mediaSessionConnection.nowPlaying.currentValue() as MediaMetadataCompat?

        if (nowPlaying != null && playbackState != null) {
            // The episode may still be null while loadPlayingEpisode is running.
            val episode = playerState.currentValue() as Episode?

            if (nowPlaying == MediaSessionDefaults.nothingPlaying || playbackState == MediaSessionDefaults.emptyPlaybackState) {
                playbackInfo.publish(null)
                return
            }

            // An unknown (-1) or zero duration gives no progress
            val duration = if (nowPlaying.getLong("android.media.metadata.DURATION") == -1L
                || nowPlaying.getLong("android.media.metadata.DURATION") == 0L) {
                null
            } else {
                nowPlaying.getLong("android.media.metadata.DURATION")
            }

            // A position of -1 means unknown and becomes null.
            val position = if (playbackState.position != -1L) playbackState.position else null

            // PlaybackStateCompat state 1 is STATE_STOPPED, which shows no progress. For example,
            // position 30000 ms with duration 120000 ms gives 0.25.
            val progress = if (duration != null && position != null && playbackState.state != 1) {
                position.toFloat() / duration
            } else {
                null
            }

            // 3, 6 and 8 are the PLAYING, BUFFERING and CONNECTING states of PlaybackStateCompat;
            // all of them show the Playing icon.
            val vectorResId = when (playbackState.state) {
                3, 6, 8 -> PlayerStates.Playing
                else -> PlayerStates.Paused
            }

            // Milliseconds are divided down to whole seconds, so 65400 ms is formatted as 65. A
            // missing value gives an empty string.
            val currentTime = if (position != null) timeFormatter.formatDuration(position / 1000) else ""
            val fullTime = if (duration != null) timeFormatter.formatDuration(duration / 1000) else ""

            val bitmap = nowPlaying.getBitmap("android.media.metadata.ART")
            val description = nowPlaying.getString("android.media.metadata.DISPLAY_SUBTITLE")

            val isSpeedUp = playbackState.state == 6 || playbackState.state == 8
            // isSelected is false until the episode has loaded. It needs premium access and a
            // state of BUFFERING, PLAYING or PAUSED (6, 3 or 2).
            val isSelected = episode?.let { premiumStatus.hasAccess(it) } == true &&
                (playbackState.state == 6 || playbackState.state == 3 || playbackState.state == 2)

            playbackInfo.publish(StateData(description, bitmap, vectorResId, progress, currentTime, fullTime, isSelected, isSpeedUp))
        } else {
            playbackInfo.publish(null)
        }
    }

    suspend fun playAndSetVolumeStream(activity: Activity) {
        // The analytics event is sent before play. If transportControls returns null, play is
        // skipped, but the volume stream is still set.
        AnalyticsTracker.launchEvent(events.create(AudioEvent.play))
        startPlaybackUseCase.connection.transportControls()?.play()
        // 3 is AudioManager.STREAM_MUSIC
        activity.setVolumeControlStream(3)
    }

    fun runInScope(action: PlayerActions) {
        // The launch does not wait, so the caller is not suspended while the action runs.
        ViewModelScopes.scopeOf(this).launch { MediaActionJob(action, this@PlaybackViewModel)() }
    }
}
