/*
 * Runs a media browser service that puts a MediaSessionCompat in front of an injected audio
 * player, holds the current story, episode list and user, and stores listening progress per story.
 * onCreate must run first: it builds the session, publishes its token, and only then creates the
 * bridge, controller callbacks, focus controller and player listener that the lateinit fields
 * hold. Session callbacks, controller callbacks and the player listener all receive this service
 * and read and write its fields. The pending-request fields describe a single outstanding request
 * at a time. Positions are written to ProgressStore by episode index, with one slot per playback
 * mode.
 */
package fenbenor.me.features.audio

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import org.json.JSONObject
import unnamed.DI
import unnamed.DIAware
import org.kodein.di.instance
import org.kodein.di.direct
import kotlinx.coroutines.Job
import unnamed.GateScope
import unnamed.AccessDecision
import unnamed.AccessLevel
import unnamed.AudioFocusController
import unnamed.AudioFocusListener
import unnamed.AudioInterface
import unnamed.ControllerCallback
import unnamed.EpisodePlaybackFinishedUseCase
import unnamed.Episodes
import unnamed.GetReleaseStatus
import unnamed.HeadsetReceiver
import unnamed.LocalPushes
import unnamed.Logger
import unnamed.MediaRequest
import unnamed.MediaSessionBridge
import unnamed.PlaybackRates
import unnamed.PlayerStateHandler
import unnamed.PlaybackCallback
import unnamed.PremiumStatus
import unnamed.PrepareStatus
import unnamed.ProgressStore
import unnamed.ServiceCoroutine
import unnamed.ServiceLambda
import unnamed.SessionEventCallback
import unnamed.SessionStateCallback
import unnamed.SessionTracker
import unnamed.SharedData
import unnamed.Sign2
import unnamed.Stories
import unnamed.Story
import unnamed.StoryProgress
import unnamed.User
import unnamed.Episode
import unnamed.ao0
import unnamed.episodeIndex
import unnamed.get
import unnamed.save
import unnamed.storyId
import unnamed.usualPosition
import unnamed.voiceActingPosition
import unnamed.axc
import androidx.media.MediaBrowserServiceCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.taf
import fenbenor.me.core.MediaError
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.services.Preferences

@Suppress("LocalVariableName", "PropertyName")
class AudioService : MediaBrowserServiceCompat(), DIAware {
    /**
     * Each `by instance()` property below resolves through this container when it is first read,
     * not when the service is constructed.
     */
    override val di: DI by lazy(ServiceLambda(this, 19))

    val logTag = "AudioService"

    val audioPlayer: AudioInterface by instance()

    val stories: Stories by instance()

    private val premiumStatus: PremiumStatus by instance()

    val getReleaseStatus: GetReleaseStatus by instance()

    val episodesInterface: Episodes by instance()

    private val downloadedStoryStorage: DownloadedStoryStorage by instance()

    /**
     * sharedData and sign are exposed as Lazy objects rather than delegates, so callers read
     * `.value`, and resolution through di.direct happens at that moment.
     */
    val sharedData: Lazy<SharedData> = lazy { di.direct.instance<SharedData>() }

    val sign: Lazy<Sign2> = lazy { di.direct.instance<Sign2>() }

    private val episodePlaybackFinishedUseCase: EpisodePlaybackFinishedUseCase by instance()

    private val localPushes: LocalPushes by instance()

    val controllerCallback = ControllerCallback(this)
    val job = taf.m()
    /**
     * Coroutines started in this scope run on the main thread, and cancelling job in onDestroy
     * cancels them together.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    @set:JvmName("setInForeground") var isForeground = false
    var isRepeating = false
    var currentMediaId: String? = null
    lateinit var mediaSession: MediaSessionCompat
    lateinit var mediaController: MediaControllerCompat
    lateinit var mediaSessionBridge: MediaSessionBridge
    lateinit var notificationManager: NotificationManagerCompat
    var readerHandlesAudioCompletion = false
    var pendingRequest: axc? = null
    lateinit var headsetReceiver: HeadsetReceiver
    var currentUser: User? = null
    var currentEpisode: Story? = null
    var episodeList: List<Episode>? = null
    var currentIndex = 0
    var pendingRequestMedia: MediaRequest? = null
    var pendingTask: axc? = null
    var sessionTracker: unnamed.StorySource? = null
    /**
     * pendingRequestId, pendingMediaId, pendingTag and pendingPosition describe one outstanding
     * request; clearPendingRequest wipes these together with pendingSource and pendingTask, while
     * resetPendingRequest leaves pendingSource untouched.
     */
    var pendingRequestId: String? = null
    var pendingMediaId: String? = null
    var pendingTag: String? = null
    /**
     * Incremented on every clearPendingRequest, including calls where nothing was pending.
     */
    var requestCounter = 0L
    var pendingPosition: Long? = null
    var pendingSource: String? = null
    var lastErrorCode: Int? = null
    var shouldResumeOnFocus = false
    var isStopRequested = false
    var isPositionDiscontinuity = true
    var lastEventName: String? = null
    var artworkBitmap: Bitmap? = null
    var playbackSpeed = 1f
    var playbackMode: String? = null
    var isNotificationShown = false
    lateinit var audioFocusController: AudioFocusController
    /**
     * saveProgress and the persistence of a rate change only act while this is Prepared, and both
     * teardown paths set it back to NotPrepared; every assignment is logged, even when the value
     * is unchanged.
     */
    var prepareStatus = PrepareStatus.NotPrepared
        set(value) {
            field = value
            Logger.d(logTag, "prepareStatus set to $value")
        }
    var hasError = false
    var lastPositionMs = 0L
    var pendingSeekPosition: Long? = null
    var expectedPosition: Long? = null
    var pendingLoad: axc? = null
    /**
     * These three receive `this` during construction, before onCreate has set the lateinit fields,
     * and reading such a field earlier throws UninitializedPropertyAccessException.
     */
    val playerStateHandler = PlayerStateHandler(this)
    val sessionCallback = SessionCallback(this)
    val playerListener = PlayerListener(this)

    /** The episode gate's look-ups around the story being played (GateScope), one per service. */
    val configFetcher: Lazy<GateScope> = lazy { GateScope(this) }

    /** The coroutine that saves an audio story's position while it plays. */
    var loadMediaJob: Job? = null

    /**
     * The session has to exist before its token is published and before the bridge and controller
     * are built from it.
     */
    override fun onCreate() {
        super.onCreate()
        // Tapping the session's UI opens the app's launch activity; FLAG_IMMUTABLE is required for
        // PendingIntents on newer Android versions.
        val pi = PendingIntent.getActivity(
            this,
            0,
            packageManager?.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
        mediaSession = MediaSessionCompat(this, "AudioService")
        with(mediaSession) {
            setSessionActivity(pi)
            setCallback(sessionCallback)
        }
        ao0.J(scope, null, null, ServiceCoroutine(this, null, 6), 3)

        // Hand the session token to the browser service; it may be set only once
        val token = mediaSession.sessionToken
        if (token == null) {
            throw IllegalArgumentException("Session token may not be null")
        }
        if (sessionToken != null) {
            throw IllegalStateException("The session token has already been set")
        }
        sessionToken = token

        headsetReceiver = HeadsetReceiver(this)
        notificationManager = NotificationManagerCompat.from(this)
        mediaSessionBridge = MediaSessionBridge(this, mediaSession.sessionToken, ServiceLambda(this, 7))
        // The controller is attached to this service's own session, so the four callbacks observe
        // the state and events the service itself publishes.
        mediaController = MediaControllerCompat(this, mediaSession).also {
            it.registerCallback(SessionStateCallback(this))
            it.registerCallback(SessionEventCallback(this))
            it.registerCallback(controllerCallback)
            it.registerCallback(PlaybackCallback(this))
        }
        audioFocusController = AudioFocusController(this, AudioFocusListener(this))
        audioPlayer.addListener(playerListener)
    }

    /**
     * saveProgress runs before prepareStatus is reset, because it writes nothing unless the status
     * is still Prepared; job is cancelled last.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearPendingRequest()
        saveProgress()
        with(mediaSession) {
            isActive = false
            release()
        }
        audioPlayer.removeListener(playerListener)
        audioPlayer.release()
        prepareStatus = PrepareStatus.NotPrepared
        job.cancel(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The rate action is handled here, a media button (the notification's) goes to the session,
        // and every intent still goes to super for the return value.
        if (intent?.action == "fenbenor.me.audio.NEXT_PLAYBACK_RATE")
            nextPlaybackRate()
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Unlike onDestroy, this also abandons audio focus, while the session is only deactivated, not
     * released, and the listener and coroutine job stay in place.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        clearPendingRequest()
        audioFocusController.abandonFocus()
        saveProgress()
        mediaSession.isActive = false
        audioPlayer.release()
        prepareStatus = PrepareStatus.NotPrepared
    }

    /**
     * Every client gets the same root, and onLoadChildren always answers with an empty list.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot("root", null)

    override fun onLoadChildren(parentId: String, result: Result<List<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(emptyList())
    }

    /**
     * Returns true only when a story and a user are set, that user equals
     * Preferences.currentUser(), and the story's access decision is ALLOW; a null at any step
     * gives false.
     */
    fun isPlaybackAllowed(): Boolean {
        val story = currentEpisode
        if (story != null) {
            val user = currentUser
            if (user != null) {
                if (user == Preferences.currentUser() &&
                    Preferences.accessFor(story.accessId) == AccessDecision.ALLOW
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A MediaRequest is returned only when both the request id and the media id were set, so the
     * caller can still report the request it cancelled.
     */
    fun clearPendingRequest(): MediaRequest? {
        val requestId = pendingRequestId
        val mediaId = pendingMediaId
        val request = if (requestId != null && mediaId != null) {
            MediaRequest(mediaId, requestId)
        } else {
            null
        }
        pendingTask?.a(null)
        pendingTask = null
        pendingRequestId = null
        pendingMediaId = null
        pendingTag = null
        pendingPosition = null
        requestCounter += 1L
        pendingSource = null
        return request
    }

    /**
     * Clears only when the id matches and the position equals pendingPosition; for example, with
     * pending "r1" at 5000, reset("r1", 5000) clears it, while reset("r1", 4000) or reset(null,
     * 5000) leave it. pendingTask is dropped without being invoked.
     */
    fun resetPendingRequest(requestId: String?, position: Long?) {
        if (requestId != null && position != null && pendingRequestId == requestId) {
            val pending = pendingPosition
            if (pending != null && pending == position) {
                pendingRequestId = null
                pendingMediaId = null
                pendingTag = null
                pendingPosition = null
                pendingTask = null
            }
        }
    }

    fun showNotification(notification: Notification?) {
        if (notification == null) {
            return
        }
        // NotificationManagerCompat queues side-channel notifications itself.
        notificationManager.notify(45881, notification)
    }

    /**
     * A null requestId or tag matches a null pending one, but pendingPosition must be non-null, so
     * a request without a position never matches.
     */
    fun isPendingRequest(position: Long, requestId: String?, tag: String?): Boolean {
        if (pendingRequestId == requestId && pendingTag == tag) {
            val pending = pendingPosition
            if (pending != null && pending == position) {
                return true
            }
        }
        return false
    }

    /**
     * Publishes PAUSED at the listener's last position with rate 1.0 whatever playbackSpeed is,
     * marks the pause as explicit, and copies isStopRequested into the stop flag.
     */
    fun publishPausedState(request: MediaRequest?) {
        val session = mediaSession
        val builder = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_PAUSED, playerListener.lastPosition, 1.0f)
            .setActions(76L)
        session.setPlaybackState(
            builder.withExtras(request, explicitPause = true, explicitStop = isStopRequested).build()
        )
    }

    /**
     * Access is FULL when there is no story or ao0.H is false for it, BLOCKED when the current
     * index has no episode, and otherwise comes from ao0.P with the current premium status. Under
     * PREVIEW the millisecond position is compared with previewDuration in seconds: 30.5 becomes
     * 30500, so 30499 plays and 30500 does not.
     */
    fun canPlayAt(position: Long): Boolean {
        val story = currentEpisode
        val accessLevel = if (story == null) {
            AccessLevel.FULL
        } else if (!ao0.H(story)) {
            AccessLevel.FULL
        } else {
            val episode = episodeList?.getOrNull(currentIndex)
            if (episode != null) {
                ao0.P(story, episode, premiumStatus.current())
            } else {
                AccessLevel.BLOCKED
            }
        }
        return when (accessLevel) {
            AccessLevel.FULL -> true
            AccessLevel.PREVIEW -> {
                position < (episodeList!![currentIndex].previewDuration!! * 1000.0).toLong()
            }
            AccessLevel.BLOCKED -> false
        }
    }

    /**
     * True only when a seek is pending, ao0.H holds for the story, the player is idle, and the
     * saved position differs from expectedPosition; a null saved position counts as different
     * unless expectedPosition is also null.
     */
    fun shouldRestorePosition(): Boolean {
        return pendingSeekPosition != null && ao0.H(currentEpisode) && !audioPlayer.isPlaying() &&
            savedPosition(null) != expectedPosition
    }

    /**
     * Gives null without a story or stored progress, and the fallback when the stored progress
     * belongs to another episode index. Otherwise it reads the slot for playbackMode: "usual"
     * reads usualPosition, and any other mode, including null, reads voiceActingPosition.
     */
    fun savedPosition(fallback: Long?): Long? {
        val story = currentEpisode ?: return null
        val progress = ProgressStore.get(story.storyId) ?: return null
        if (progress.episodeIndex != currentIndex) {
            return fallback
        }
        return if (playbackMode == "usual") progress.usualPosition else progress.voiceActingPosition
    }

    /**
     * A new bundle replaces the builder's extras on each call; the media id falls back to
     * currentMediaId, the combo keys appear only with a request, and the rate only when ao0.H
     * holds.
     */
    fun PlaybackStateCompat.Builder.withExtras(
        request: MediaRequest?,
        explicitPause: Boolean = false,
        explicitStop: Boolean = false,
        positionDiscontinuity: Boolean = false
    ): PlaybackStateCompat.Builder {
        val bundle = Bundle()
        bundle.putString("fenbenor.me.audio.MEDIA_ID", request?.mediaId ?: currentMediaId)
        if (readerHandlesAudioCompletion) {
            bundle.putBoolean("EXTRA_READER_HANDLES_AUDIO_COMPLETION", true)
        }
        if (request != null) {
            bundle.putString("fenbenor.me.combo.MEDIA_ID", request.mediaId)
            bundle.putString("fenbenor.me.combo.REQUEST_ID", request.requestId)
        }
        if (explicitPause) {
            bundle.putBoolean("fenbenor.me.combo.EXPLICIT_PAUSE", true)
        }
        if (explicitStop) {
            bundle.putBoolean("fenbenor.me.combo.EXPLICIT_STOP", true)
        }
        if (positionDiscontinuity) {
            bundle.putBoolean("fenbenor.me.audio.POSITION_DISCONTINUITY", true)
        }
        if (ao0.H(currentEpisode)) {
            bundle.putFloat("fenbenor.me.audio.PLAYBACK_RATE", playbackSpeed)
        }
        return setExtras(bundle)
    }

    /**
     * The error goes through the same onError path as a player failure and carries the media of
     * the pending request.
     */
    fun failPlayback() {
        pendingLoad?.a(null)
        hasError = true
        val error = MediaError(1231494, null, null)
        val listener = playerListener
        listener.onError(error, listener.service.pendingRequestMedia)
    }

    /**
     * The isPlaying default is taken from the player at call time. With defaults, a paused player
     * for a story where ao0.H holds saves nothing, while any other story saves even when paused.
     */
    fun saveProgress(position: Long? = null, isPlaying: Boolean = audioPlayer.isPlaying()) {
        val story = currentEpisode
        if (story != null && prepareStatus == PrepareStatus.Prepared &&
            (position != null || isPlaying || !ao0.H(story))
        ) {
            // Falls back to the player's position, then to the listener's last known one
            val positionMs = position
                ?: audioPlayer.position?.toLong()
                ?: playerListener.lastPosition.takeIf { it >= 0L }
                ?: return
            // The position lands only in the slot of the current mode: "usual" fills the first,
            // "voiceActing" the second, and any other mode passes null for both.
            ProgressStore.save(
                currentIndex,
                story.storyId,
                if (playbackMode == "usual") positionMs else null,
                if (playbackMode == "voiceActing") positionMs else null
            )
        }
    }

    /**
     * If the normalized speed is not in RATES, index stays -1 and the first rate is chosen. The
     * last rate wraps around: with four rates, index 3 gives (3 + 1) % 4 = 0.
     */
    fun nextPlaybackRate() {
        if (currentMediaId != null && ao0.H(currentEpisode)) {
            val current = PlaybackRates.normalize(playbackSpeed)
            val rates = PlaybackRates.RATES
            var index = -1
            for (i in rates.indices) {
                if (rates[i] == current) {
                    index = i
                    break
                }
            }
            val speed = rates[(index + 1) % rates.size]
            playbackSpeed = speed
            audioPlayer.setPlaybackSpeed(speed)
            val story = currentEpisode
            if (story != null) {
                val storyId = story.storyId
                if (Preferences.userId() != null) {
                    val progress = ProgressStore.get(storyId)
                    // Without stored progress this comparison is always true, so the first change
                    // starts from StoryProgress.EMPTY. A speed of 1.0 is stored as null.
                    if (progress?.playbackRate != speed) {
                        val base = progress ?: StoryProgress.EMPTY
                        val rate = if (speed != 1.0f) speed else null
                        val map = ProgressStore.toMap(
                            base.copy(updatedAt = System.currentTimeMillis(), playbackRate = rate)
                        )
                        Preferences.saveProgress(mapOf(storyId to JSONObject(map)))
                    }
                }
            }
            // The new rate is published to the session only once the player is prepared; otherwise
            // it is applied and persisted silently.
            if (prepareStatus == PrepareStatus.Prepared) {
                playerListener.publishState(false)
            }
        }
    }

    companion object
}
