/*
 * Shows one story episode's video full screen and decides whether to play it now or only after an
 * unlock ad. Premium users, free episodes and screens whose preview value is not an
 * EpisodeVideoKey go straight to preparePlayer; a locked episode first registers for ad results
 * and then keeps retrying the unlock ad. onCreate fills the story and episode fields from
 * arguments, onCreateView builds the binding, and onViewCreated sets up the system bars, insets
 * and control listeners before starting playback. preparePlayer reuses a live pooled player or
 * launches LoadPlayerTask, and the next button releases players, advances the episode and applies
 * the same check again.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.google.android.material.button.MaterialButton
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.R
import fenbenor.me.features.video.entities.VideoPlayer

class FullScreenVideoFragment : Fragment(),
    DiAware,
    DialogCloseListener {

    override val di by di()

    /**
     * Read from arguments, then replaced per episode by the next button; true skips the ad gate.
     */
    private var isFree = false
    var episodeId: String? = null
    lateinit var storyId: String
    private lateinit var storyTextId: String
    var episodeIndex: Int = 0
    private var startParameters: VideoPlayer.StartParameters? = null
    /**
     * Set only after LoadPlayerTask creates a player; while it is non-null preparePlayer returns
     * at once, and releasePlayer clears it.
     */
    var activePlayer: PlayerController? = null
    private var episodeState: EpisodeState? = null
    private var binding: InputBinding? = null
    private var systemUiController: SystemBarsController? = null
    /**
     * Job of the last LoadPlayerTask launched; releasePlayer and the cancel button cancel it.
     */
    var videoJob: JobHandle? = null
    // Another version set this from the story for the read-episode event (ReferenceInvoker case 6); nothing here sets it.
    var analyticsHelper: EpisodeAnalytics? = null

    /**
     * Each dependency is delegated through instanceOf with a type token built from the matching
     * marker class declared at the end of this class.
     */
    private val premiumStatus: PremiumStatusManager by instanceOf(
        GenericTypeToken(Objects.requireNonNull(typeTokenOf(PremiumStatusType(0).type)), PremiumStatusManager::class.java),
        null
    )
    private val videoPlayerFactory: VideoPlayerFactory by instanceOf(
        GenericTypeToken(Objects.requireNonNull(typeTokenOf(VideoPlayerFactoryType(0).type)), VideoPlayerFactory::class.java),
        null
    )
    private val getVideoLinkUseCase: GetVideoLinkUseCase by instanceOf(
        GenericTypeToken(Objects.requireNonNull(typeTokenOf(GetVideoLinkUseCaseType(0).type)), GetVideoLinkUseCase::class.java),
        null
    )
    private val stories: StoriesRepository by instanceOf(
        GenericTypeToken(Objects.requireNonNull(typeTokenOf(StoriesType(0).type)), StoriesRepository::class.java),
        null
    )
    private val adManager: AdManager by instanceOf(
        GenericTypeToken(Objects.requireNonNull(typeTokenOf(AdManagerType(0).type)), AdManager::class.java),
        null
    )
    private val episodesRepository: ChapterSource by instanceOf(
        GenericTypeToken(Objects.requireNonNull(typeTokenOf(EpisodesRepositoryType(0).type)), ChapterSource::class.java),
        null
    )

    /**
     * Episodes from the last load; the next button looks up episodeIndex + 1 here, so it does
     * nothing until a load has finished.
     */
    private var episodes: List<Any> = emptyList()
    /**
     * Computed on first read only; the buttons are wired and the ad gate applies only when its
     * value is an EpisodeVideoKey.
     */
    private val previewLoadedFlag: Lazy<Any?> = lazy(ScreenActionThunk(this, 26))
    /**
     * Number of 100 ms tries that VideoScreenTask kind 2 makes, so about 600 ms pass before the
     * screen closes.
     */
    private val retryLimit = 6
    /**
     * The flow is wrapped in GuardedFlowImpl unless it already is a GuardedFlow.
     */
    private val screenFlow: GuardedFlow =
        FlowWithHandler(BlockFlow(VideoFlowBlock(this, null)), VideoScreenTask(this, null, 0), 3).let { flow ->
            (if (flow !is GuardedFlow) GuardedFlowImpl(flow) else flow) as GuardedFlow
        }

    /**
     * The ad manager calls this when the unlock ad closes: a completed ad starts the player, and
     * any other result finishes the hosting activity.
     */
    override fun onResult(ad: AdInfo, completed: Boolean) {
        if (completed) {
            preparePlayer()
            return
        }
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        isFree = args.getBoolean("isFree")
        episodeId = args.getString("episodeId")
        // Both ids are force-unwrapped, so a missing storyId or storyTextId throws; a missing
        // episodeId stays null until LoadPlayerTask fills it.
        storyId = args.getString("storyId")!!
        storyTextId = args.getString("storyTextId")!!
        episodeIndex = args.getInt("episodeIndex")
        startParameters = ParcelableArgs.read(
            VideoPlayer.StartParameters::class.java,
            requireArguments(),
            "startParameters"
        ) as VideoPlayer.StartParameters?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_full_screen_video, container, false)
        // viewId always holds the last id looked up, so a missing view is reported under its own
        // resource name.
        var viewId = R.id.ib_cancel
        val cancelButton = ViewLookup.find(viewId, root) as ImageButton?
        if (cancelButton != null) {
            viewId = R.id.mb_next
            val nextButton = ViewLookup.find(viewId, root) as MaterialButton?
            if (nextButton != null) {
                val layout = root as ConstraintLayout
                viewId = R.id.player_view
                val playerView = ViewLookup.find(viewId, root) as PlayerView?
                if (playerView != null) {
                    viewId = R.id.tv_next_video
                    val nextVideoTextView = ViewLookup.find(viewId, root) as TextView?
                    if (nextVideoTextView != null) {
                        // The root ConstraintLayout is passed in two positions of the binding.
                        binding = InputBinding(
                            layout,
                            cancelButton,
                            nextButton,
                            layout,
                            playerView,
                            nextVideoTextView,
                            2
                        )
                        return layout
                    }
                }
            }
        }
        // Reached when any of the four views is missing; null is returned if the report does not
        // throw.
        ViewErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(viewId))
        return null
    }

    override fun onPause() {
        super.onPause()
        // Pauses a GL video surface together with the fragment; other surface types need nothing
        // here.
        binding?.run {
            val surfaceView = (playerView as PlayerView).videoSurfaceView
            if (surfaceView is GLSurfaceView) {
                surfaceView.onPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The system bars are hidden only when the root view takes focus.
        val hasFocus = requireView().requestFocus()
        val window = requireActivity().window
        if (hasFocus) {
            WindowInsetsHelper.setDecorFitsSystemWindows(window, false)
            systemUiController?.apply {
                (impl as SystemBarsImpl).applyBehavior()
            }
            systemUiController?.hide(519)
            // Before Android R, the deprecated decor flags are also updated; OR-ing keeps the
            // flags already set.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                run {
                    window.decorView.run {
                        // Флаг полноэкранного режима 0x800
                        systemUiVisibility = systemUiVisibility or 0x800
                    }
                }
            }
        }
        binding?.run {
            val surfaceView = (playerView as PlayerView).videoSurfaceView
            if (surfaceView is GLSurfaceView) {
                surfaceView.onResume()
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Only landscape and portrait send an analytics event; any other orientation is ignored.
        when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                Analytics.send(AnalyticsEvent(false, null, null, null, 127, 26))
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                Analytics.send(AnalyticsEvent(false, null, null, null, 127, 27))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        // binding is non-null here because onCreateView returns a view only after creating it.
        systemUiController = SystemBarsController(binding!!.rootLayout as ConstraintLayout, window)

        // On API 28 through 34 the cutout mode is set to 1; other versions keep the window
        // default.
        if (Build.VERSION.SDK_INT in 28..34) {
            CutoutHelper.setLayoutInDisplayCutoutMode(window.attributes, 1)
        }
        startPlaybackIfAllowed()

        val bottomBar: View? = view.findViewById(androidx.media3.ui.R.id.exo_bottom_bar)
        val buffering: View? = view.findViewById(androidx.media3.ui.R.id.exo_buffering)
        val centerControls: View? = view.findViewById(androidx.media3.ui.R.id.exo_center_controls)
        // exo_progress is required, while the other three controls may be absent; its starting
        // bottom margin, or 0 without margin params, is captured once for the insets listener.
        val progress: View = view.findViewById<View>(androidx.media3.ui.R.id.exo_progress)!!
        val bottomMargin = (progress.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        ViewInsets.setOnApplyWindowInsetsListener(
            binding!!.rootLayout as ConstraintLayout,
            ControlsInsetsListener(bottomBar, buffering, centerControls, progress, bottomMargin)
        )

        (binding!!.playerView as PlayerView).setControllerVisibilityListener(ControllerListener(this@FullScreenVideoFragment))
        (binding!!.playerView as PlayerView).setControllerOnFullScreenModeChangedListener(ControllerListener(this@FullScreenVideoFragment))

        // The next and cancel buttons get handlers only on EpisodeVideoKey screens; otherwise taps
        // do nothing.
        if (previewLoadedFlag.value is EpisodeVideoKey) {
            (binding!!.mbNext as MaterialButton).setOnClickListener(ClickListener(this@FullScreenVideoFragment, 0))
            (binding!!.ibCancel as ImageButton).setOnClickListener(ClickListener(this@FullScreenVideoFragment, 1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        // Removing itself stops the ad manager's list from keeping a reference to the destroyed
        // fragment.
        adManager.headerListeners.remove(this)
    }

    fun startPlaybackIfAllowed() {
        // Example: a non-premium user on an EpisodeVideoKey screen with isFree false takes the ad
        // path; if any one of the three conditions changes, the player is prepared directly.
        if (premiumStatus.isPremium() || isFree || previewLoadedFlag.value !is EpisodeVideoKey) {
            preparePlayer()
        } else {
            // Registering before the retry task starts lets the ad's close reach onResult.
            adManager.headerListeners.add(this)
            lifecycle.coroutineScope.launch(block = VideoScreenTask(this, null, 2))
        }
    }

    fun releasePlayer() {
        // The current episode's player is released through the pool, and then every pooled player
        // is released except the one stored under the story key with a null episode.
        playerPool().release(storyId, episodeId)
        val current = playerPool().players.get(PlayerKey(storyId, null))
        for (player in playerPool().players.values) {
            if (player != current) {
                player.release()
            }
        }

        // Clearing activePlayer lets a later preparePlayer load a player again.
        activePlayer = null
        setControlsVisible(false)
        videoJob?.cancel(null)
    }

    fun setControlsVisible(visible: Boolean) {
        binding!!.run {
            (mbNext as MaterialButton).visibility = if (visible) View.VISIBLE else View.GONE
            (ibCancel as ImageButton).visibility = if (visible) View.VISIBLE else View.GONE
            tvNextVideo.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun playerPool() = videoPlayerFactory

    fun preparePlayer() {
        if (activePlayer != null) return

        // A player still alive in the pool is reattached to this view without autoplay and without
        // a new load; activePlayer stays null in this case.
        val livePlayer = playerPool().getIfExists(storyId, episodeId)
        if (livePlayer != null) {
            livePlayer.attach(binding!!.playerView as PlayerView)
            livePlayer.setAutoPlay(false)
            return
        }
        activePlayer = null
        // The job is kept so that releasePlayer and the cancel button can stop a load in progress.
        videoJob = lifecycle.coroutineScope.launch(block = LoadPlayerTask(this, null))
    }

    /**
     * Loads the story, its episodes and the episode's video link, and shows a player for it in the
     * view, not started. A failure shows its message in the player view.
     */
    class LoadPlayerTask(val fragment: FullScreenVideoFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            with(fragment) {
                try {
                    val story = stories.getStoryCacheElseNetwork(storyId)
                    val loaded = episodesRepository.load(story)
                    episodes = loaded
                    // An episodeIndex past the loaded list, or an episode without a link, ends the
                    // task quietly with nothing shown.
                    val episode = loaded.getOrNull(episodeIndex) ?: return
                    val link = getVideoLinkUseCase(episode) ?: return
                    // An episodeId from the arguments wins; otherwise the loaded episode's
                    // objectId is used, so later releases use the same key as the player.
                    val id = episodeId ?: episode.episode.objectId
                    episodeId = id
                    // The first two callbacks hide and show the next and cancel controls; when
                    // each one runs is up to the factory.
                    val player = playerPool().getOrCreateForEpisode(
                        story, id, episodeIndex, link, startParameters,
                        { setControlsVisible(false) }, { setControlsVisible(true) }, {}, null
                    )
                    player.attach(binding!!.playerView as PlayerView)
                    player.setAutoPlay(false)
                    activePlayer = player
                } catch (error: AppError) {
                    // Only AppError is caught; a network error gets its own message and any other
                    // AppError the generic one.
                    val message = getString(if (error is NetworkError) R.string.error_network_error else R.string.error_something_went_wrong)
                    (binding?.playerView as PlayerView?)?.setCustomErrorMessage(message)
                    AppLogger.logError("VideoActivity", message, error)
                }
            }
        }
    }

    /**
     * The fragment's coroutine steps. Kind 2 shows the ad that unlocks a locked episode: it asks the
     * ad manager for the episode-unlock ad every 100 ms, at most [retryLimit] times, while none is
     * shown; the ad's close reaches [onResult]. With no ad shown at all the screen closes, as when
     * the ad is closed early. (Kind 0 is the step of [screenFlow], whose body is not in the tree.)
     */
    class VideoScreenTask(val fragment: FullScreenVideoFragment, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Only kind 2 has work here.
            if (kind != 2) return
            with(fragment) {
                repeat(retryLimit) {
                    delay(100)
                    // A failed rewarded ad already closed the screen through onResult.
                    if (activity?.isFinishing != false) return
                    // Any result other than NOT_SHOWN means an ad is up, so the loop stops and
                    // onResult takes over.
                    if (AdManager.requestAd(adManager, AdPlacement.EPISODE_UNLOCK) != AdResult.NOT_SHOWN) return
                }
                activity?.finish()
            }
        }
    }

    /** The next button (0) plays the story's next episode here; cancel (1) hides the buttons and stops their job. */
    class ClickListener(val fragment: FullScreenVideoFragment, val index: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            with(fragment) {
                if (index == 0) {
                    // Example: with three episodes at index 2, getOrNull(3) is null and the tap
                    // does nothing; entries that are not EpisodeInfo are skipped the same way.
                    val next = episodes.getOrNull(episodeIndex + 1) as? EpisodeInfo ?: return
                    // Players are released before the ids change, because the release uses the
                    // current storyId and episodeId.
                    releasePlayer()
                    episodeId = next.episode.objectId
                    episodeIndex += 1
                    // The next episode's lock state replaces the argument value, so
                    // startPlaybackIfAllowed applies the ad gate to it.
                    isFree = !next.isLocked()
                    startPlaybackIfAllowed()
                } else {
                    setControlsVisible(false)
                    videoJob?.cancel(null)
                }
            }
        }
    }

    /**
     * Hides the system bars again when the player's controls hide; the full-screen button turns the
     * screen to landscape and back.
     */
    class ControllerListener(val fragment: FullScreenVideoFragment) :
        PlayerView.ControllerVisibilityListener, PlayerControlView.OnFullScreenModeChangedListener {
        override fun onVisibilityChanged(visibility: Int) {
            if (visibility != View.VISIBLE) fragment.systemUiController?.hide(519)
        }

        override fun onFullScreenModeChanged(isFullScreen: Boolean) {
            fragment.requireActivity().requestedOrientation =
                if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * Each marker subclass keeps its type argument in its generic superclass for the DI lookup;
     * the Int constructor only forwards to the no-arg one.
     */
    class PremiumStatusType() : TypeToken<PremiumStatusManager>() {
        constructor(marker: Int) : this()
    }

    class VideoPlayerFactoryType() : TypeToken<VideoPlayerFactory>() {
        constructor(marker: Int) : this()
    }

    class GetVideoLinkUseCaseType() : TypeToken<GetVideoLinkUseCase>() {
        constructor(marker: Int) : this()
    }

    class StoriesType() : TypeToken<StoriesRepository>() {
        constructor(marker: Int) : this()
    }

    class AdManagerType() : TypeToken<AdManager>() {
        constructor(marker: Int) : this()
    }

    class EpisodesRepositoryType() : TypeToken<ChapterSource>() {
        constructor(marker: Int) : this()
    }
}
