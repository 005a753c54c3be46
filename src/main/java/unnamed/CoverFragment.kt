/*
 * Shows a story's cover as a RecyclerView list under an app bar and drives the trailer video.
 * onCreateView builds the binding by hand. onViewCreated wires the toolbar, the scroll listener
 * and the StoryCoverAdapter, and pushes each uiState into that adapter. onActivityCreated pushes
 * trailer playback state into the same adapter. The trailer player lives on the view model; the
 * fragment keeps only the PlayerView, detaching the player in onPause and reattaching and resuming
 * it in onResume. binding is null outside the view's lifetime, so observers reach it through safe
 * calls.
 */
package unnamed

import android.animation.AnimatorInflater
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import org.kodein.di.direct
import org.kodein.di.instance
import fenbenor.me.R

class CoverFragment : BaseFragment(), CoverFragmentContract {

    private val router: Router by instance()

    private val videoPlayerFactory: VideoPlayerFactory by instance()

    private val premiumStatus: PremiumStatus by instance()

    private val sharData: SharedData by instance()

    private val dotsMenuViewModel: DotsMenuViewModel by instance()

    val coverViewModel: CoverViewModel by lazy { requireViewModel() }

    private val gson: Gson by lazy { Gson() }

    private val mutableEvents = EventStream()
    private val events = mutableEvents

    private val fallbackAction: () -> Unit = {}

    private var binding: NewCoverBinding? = null
    private var playerView: PlayerView? = null

    init {
        // Registered in the constructor because the Activity Result API accepts registrations only
        // before the fragment is created; the result itself is ignored.
        registerForActivityResult(ResultContract(3)) { }
    }

    // Story ids for which avatars are turned off, stored as a JSON array
    fun getAvatarsOffStories(): Set<String> {
        // A missing key falls back to an empty JSON array, giving an empty set; malformed JSON
        // makes Gson throw.
        val json: String = sharedStorage().preferences.getString("avatarsOffStoryMapKey", "[]")!!
        val stories: Array<String> = gson.fromJson(json, Array<String>::class.java)
        // Duplicates collapse, so ["a","a"] gives {"a"}.
        return stories.toSet()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Null when the fragment was created without a section-type argument.
        coverViewModel.episodesSource = arguments?.getString(ARG_SECTION_TYPE)
        observe(coverViewModel.uiState) {
        }
        observe(coverViewModel.trailerState) {
            // The cover's trailer button: hidden without a trailer, play, or stop while it plays.
            (binding?.mainRecyclerView?.adapter as? StoryCoverAdapter)?.apply {
                playbackState = if (!it.visible) TrailerIdle.unavailable else if (it.isPlaying) TrailerActive(true) else TrailerIdle.idle
            }?.notifyDataSetChanged()
        }

        observe(coverViewModel.paywallState) {
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_new_cover, container, false)
        // id always holds the view being looked up, so the exception names whichever one was
        // missing; if the app bar is absent, it reports layout_app_bar.
        var id = R.id.bottom_container_in_story
        val bottomContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (bottomContainer != null) {
            id = R.id.layout_app_bar
            val appBarView = ViewBindings.findChildViewById<View>(view, id)
            if (appBarView != null) {
                val appBar = LayoutAppBarBinding.bind(appBarView)
                id = R.id.main_recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    val root = view as ConstraintLayout
                    binding = NewCoverBinding(root, bottomContainer, appBar, recyclerView, 2)
                    return root
                }
            }
        }
        // Reached only when one of the three required children is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        // Dropped so the destroyed view hierarchy is not kept alive; the observers already
        // tolerate a null binding.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Only the view is detached; the player stays on the view model and keeps its state.
        playerView?.player = null
    }

    override fun onResume() {
        super.onResume()
        val playerView = playerView
        // Skipped until a trailer has handed over a PlayerView. When present, the player is
        // reattached, its mute state is restored (muted when no UI state exists), and playback
        // resumes.
        if (playerView != null) {
            coverViewModel.episodeSelection?.attachView(playerView)
            coverViewModel.episodeSelection?.setMuted(coverViewModel.uiState.value?.videoTrailerMuted ?: true)
            coverViewModel.episodeSelection?.player?.setPlaying(true)
        }
        // Posted on every resume, whether or not a trailer is shown.
        coverViewModel.mediaSessionState.postValue(true)
    }

    fun getStoryId(): String {
        // Throws when the fragment has no arguments or no story argument.
        return arguments?.getString(ARG_STORY_ID) ?: run {
            throw IllegalStateException("No storyId defined")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on onCreateView having set binding and on the fragment being hosted by the main
        // activity.
        ToolbarStateHelper.bindState(binding!!.layoutAppBar, getMainActivity()!!, ScreenSource.Cover)

        observe(coverViewModel.uiState) {
            // Each new state is shown in the cover's list.
            (binding?.mainRecyclerView?.adapter as? StoryCoverAdapter)?.apply { cover = it.toCoverState() }?.notifyDataSetChanged()
        }

        val imageHeight = resources.getDimensionPixelSize(R.dimen.new_cover_image_height)
        val titleAppearOffset = resources.getDimensionPixelSize(R.dimen.new_cover_title_appear_offset)
        // For example, a 300 px image with a 56 px offset makes the title start appearing at 244
        // px of scroll.
        val titleAppearThreshold = imageHeight - titleAppearOffset

        val backgroundAppearThreshold = resources.getDimensionPixelSize(R.dimen.new_cover_bar_start_appear)
        val maxAnimationThreshold = titleAppearThreshold

        val appBarElevationOn = AnimatorInflater.loadStateListAnimator(context, R.animator.app_bar_elevation_on)
        val appBarElevationOff = AnimatorInflater.loadStateListAnimator(context, R.animator.app_bar_elevation_off)

        // Mutated so that later changes to the toolbar background, made during scrolling, do not
        // spread to other views sharing the same drawable resource.
        binding!!.layoutAppBar.toolbar.background.mutate()

        binding!!.mainRecyclerView.addOnScrollListener(StoryCoverScrollListener(this, titleAppearThreshold, backgroundAppearThreshold, maxAnimationThreshold, appBarElevationOn, appBarElevationOff))

        // Two separate CoverTaps instances serve as the tap handlers. The trailer callback is
        // passed as a method reference, and the last lambda logs a story event.
        binding!!.mainRecyclerView.adapter = StoryCoverAdapter(CoverTaps(this), this::onTrailerVideoUrlShouldStart, CoverTaps(this), false, getMainActivity()!!, 0, di.direct.instance(), {
            logStoryEvent(fallbackAction)
        })
    }

    private fun onTrailerVideoUrlShouldStart(url: String, playerView: PlayerView, group: Group) {
        // Stored before the story check, so even when the story has not loaded yet, onResume still
        // attaches this view.
        this.playerView = playerView
        // The trailer's player is made once for the story (the model releases it when cleared) and plays muted at first.
        val story = coverViewModel.storyResource.value.dataOrNull() ?: return
        // A player is created only once; later calls with a new PlayerView just reattach the
        // existing one.
        if (coverViewModel.playerController == null) {
            coverViewModel.playerController = videoPlayerFactory.getOrCreateForTrailer(story.key, story.title, story.displayName, url, null)
            coverViewModel.episodeSelection?.setMuted(coverViewModel.uiState.value?.videoTrailerMuted ?: true)
            coverViewModel.episodeSelection?.player?.setPlaying(true)
        }
        coverViewModel.episodeSelection?.attachView(playerView)
    }

    private fun checkPermission(
        permissions: List<String>, requestCode: Int, title: String, message: String,
        anchor: View, onGranted: () -> Unit, onDenied: () -> Unit
    ) {
        // Granted only when every listed permission is held; an empty list counts as granted.
        val granted = permissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) onGranted() else onDenied()
    }

    fun logStoryEvent(action: () -> Unit) {
        val storyId = getStoryId()
        // Sends a story event carrying the story id; getStoryId throws if the id argument is
        // absent.
        val event: AnalyticsEvent = StoryEvent(true, null, null, null, 100, 12)
        event.params[event.storyIdKey] = storyId
        Analytics.send(event)
    }

    companion object {
        /**
         * Argument keys read back through arguments in onActivityCreated and getStoryId.
         */
        private const val ARG_STORY_ID = "story"
        private const val ARG_SECTION_TYPE = "sectionType"

    }

}
