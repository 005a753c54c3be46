/*
 * Shows a series in a vertical, snapping RecyclerView and plays the episode at currentPosition.
 * onCreate builds SeriesUtils from the series fields and onCreateView inflates the layout into the
 * binding. onViewCreated then stores the list in rv and attaches scroll, attach and coroutine
 * helpers that receive this fragment. updateSeriesPosition reads rv and seriesUtils, so it needs
 * onCreate and onViewCreated to have run. Past the last position it opens the end-of-series dialog
 * and clamps the position; otherwise it points the player at the visible holder and can log the
 * switch.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import fenbenor.me.R
import fenbenor.me.features.video.entities.VideoPlayer

class VideoSeriesFragment(
    val seriesParams: Story,
    private val startParameters: VideoPlayer.StartParameters,
    var currentPosition: Int
) : Fragment(), DIAware {

    private var binding: BottomAdBannerBinding? = null
    private lateinit var seriesUtils: SeriesUtils
    private lateinit var rv: RecyclerView
    private var nextEpisodeAuto: Boolean = false
    private var visibleToUser: Boolean = false

    override val di: DI by closestDI()

    /**
     * Read from seriesParams during construction, before onCreate passes them to SeriesUtils.
     */
    private val seriesId: String = seriesParams.getObjectId()
    private val seriesKey: String = seriesParams.title
    private val initialPosition: Int = seriesParams.episodesCount

    /**
     * Kodein resolves these from di lazily, on first access.
     */
    private val router: Router by instance()
    private val remoteConfigManager: RemoteConfigManagerImpl by instance()

    /**
     * Built through SeriesFragmentAction on first access, so if nothing touched it earlier,
     * onDestroy creates it only to release it.
     */
    val playerController: SeriesPlayerModel by lazy(SeriesFragmentAction(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val remoteConfig = remoteConfigManager
        this.seriesUtils = SeriesUtils(seriesId, seriesKey, initialPosition)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent, so no container layout params are applied to the root.
        val rootView = inflater.inflate(
            R.layout.fragment_series_video_player, null, false
        )

        val rvId = R.id.series_video_player_rv
        // If the RecyclerView is missing, Failures.raise gets the resource name, and if it
        // returns, the method returns null.
        val rvSeriesVideoPlayer = ViewFinder.find(rvId, rootView) as RecyclerView?
        if (rvSeriesVideoPlayer != null) {
            val layout = rootView as ConstraintLayout
            this.binding = BottomAdBannerBinding(
                layout,
                rvSeriesVideoPlayer,
                2
            )
            return layout
        }

        Failures.raise(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(rvId))
        )
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        playerController.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having built the binding; a null binding throws here.
        val binding = this.binding!!
        val recycler = binding.content as RecyclerView
        rv = recycler
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // Snaps scrolling so that a single item settles in view.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recycler)
        recycler.addOnScrollListener(ScrollListener(this))
        recycler.addOnChildAttachStateChangeListener(AttachListener(this, recycler))
        // Runs in the lifecycle's coroutine scope, so it is cancelled when the lifecycle is
        // destroyed.
        lifecycle.coroutineScope.launch(block = SeriesScrollTask(this, recycler, null, 1))
    }

    companion object {

        /**
         * Moves to the next episode. Bit 0 of [mask] clear marks the switch as a purchase;
         * bit 1 set logs the episode-open event.
         */
        @JvmStatic
        fun updateSeriesPosition(fragment: VideoSeriesFragment, mask: Int) {
            // For example, mask 3 means a logged non-purchase switch, and mask 0 means an unlogged
            // purchase.
            val isPurchase = (mask and 1) == 0
            val skipAnalytics = (mask and 2) == 0
            val story = fragment.seriesParams
            // visibleToUser serves as the purchase flag until the analytics branch clears it.
            fragment.visibleToUser = isPurchase
            val utils = fragment.seriesUtils
            ListOps.process(utils.entries, SeriesUtilsAction(utils, 8))
            // A currentPosition beyond maxPosition means the list moved past the last allowed
            // episode.
            if (fragment.currentPosition > fragment.seriesUtils.maxPosition) {
                val router = fragment.router
                val lastUtils = fragment.seriesUtils
                val activity = router.activity

                if (activity != null) {
                    val routerProvider = activity.routerProvider
                    routerProvider.value.setVideo("video")

                    val seriesDialogTag = SeriesFragment::class.java.simpleName
                    // The tag check keeps a second end-of-series dialog from opening while one
                    // exists. Offline, a network error toast appears instead.
                    if (activity.supportFragmentManager.findFragmentByTag(seriesDialogTag) == null) {
                        if (isOnline(activity)) {
                            SeriesFragment(lastUtils).show(activity.supportFragmentManager, SeriesFragment::class.java.simpleName)
                            Analytics.log(SeriesEndEvent(routerProvider.value.getAnalyticsSource()!!, story, null))
                        } else {
                            val message = activity.getString(R.string.error_network_error)
                            val root = activity.binding!!.root as ConstraintLayout
                            Toast2.show(message, root, null)
                        }
                    }
                }
                // Clamping happens even without an activity: with maxPosition 9 and
                // currentPosition 10, the list scrolls to 9 and currentPosition becomes 9.
                val maxPosition = fragment.seriesUtils.maxPosition
                if (fragment.currentPosition > maxPosition) {
                    fragment.rv.scrollToPosition(maxPosition)
                    fragment.currentPosition = maxPosition
                }
            } else {
                // Null when the holder at currentPosition is not laid out or is not a
                // VideoViewHolder. In that case no player work happens, but analytics still run.
                val holder = fragment.rv.findViewHolderForLayoutPosition(fragment.currentPosition) as? VideoViewHolder
                if (holder != null) {
                    val playerView = holder.binding.playerView as PlayerView
                    playerView.isEnabled = false
                    val controller = fragment.playerController
                    val position = fragment.currentPosition
                    val onPlayerReset = PlayerViewAction(playerView, 8)
                    val onAction = SeriesFragmentAction(fragment, 0)
                    val onReady = PlayerReadyAction(2, playerView, fragment)
                    // The controller and its tracker both get the new episode's media id before
                    // any player is touched; reading trackerLazy.value creates the tracker if
                    // needed.
                    controller.currentMediaId = (controller.episodes[position] as EpisodeItem).mediaId
                    (controller.trackerLazy.value as DefaultMediaTracker).mediaId = controller.currentMediaId!!
                    val active = controller.activePlayer
                    // An existing player is only rewound to the start. Otherwise a new one is
                    // created, attached with autoplay off and stored even if create returned null,
                    // and only then does PlayEpisodeTask start in the view model's scope.
                    if (active != null) {
                        active.player.seekTo(0L)
                    }
                    if (controller.activePlayer == null) {
                        val created = controller.playerFactory().create(controller.owner, controller.currentMediaId)
                        if (created != null) {
                            created.attach(playerView)
                            created.setAutoPlay(false)
                        }
                        controller.activePlayer = created
                        controller.viewModelScope.launch(
                            block = PlayEpisodeTask(controller, position, onReady, onAction, playerView, onPlayerReset, null)
                        )
                    }
                }
                if (!skipAnalytics) {
                    // Source priority is automatic advance, then purchase, then swipe. Both flags
                    // are cleared after logging so the next switch starts fresh.
                    val source = if (fragment.nextEpisodeAuto) {
                        "next episode auto"
                    } else if (fragment.visibleToUser) {
                        "purchase"
                    } else {
                        "next episode swipe"
                    }
                    Analytics.log(EpisodeOpenEvent(story, source, "video"))
                    fragment.visibleToUser = false
                    fragment.nextEpisodeAuto = false
                }
            }
        }
    }
}
