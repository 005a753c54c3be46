package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import fenbenor.me.R
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.presentation.chat.MessagesListCustomView
import fenbenor.me.core.AppError
import fenbenor.me.setContent
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.kodein.di.direct
import org.kodein.di.instance

class StoryFragment : BaseFragment3(), AudioSegmentLoader, ChatHost, StoryScreen, BaseStoryLoadableFragment<Any?, Any?> {

    /**
     * Returns null when the fragment has no arguments or no "story" entry.
     */
    override fun storyKey(): String? {
        return arguments?.getString("story")
    }

    override fun textId(): String? = storyKey()

    /** The reader's view model, from the container (the end-of-episode screen plays the next episode through it). */
    val viewModel: ReadersViewModel get() = di.direct.instance()

    /** The author the screen shows (another version's field, which the end screen compares; not in the tree). */
    val label: String? get() = throw NotImplementedError("lost: StoryFragment.label")

    override suspend fun handleEvent(event: ContentEvent) {
        TODO("Not yet implemented")
    }

    override suspend fun handleMessage(event: ContentEvent) {
        TODO("Not yet implemented")
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FrameLayout(requireContext())
    }

    /**
     * A chat story is read in the chat reader, message by message; any other story (or one that does not load) in
     * the prose reader, which shows the load's error.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val story = try {
                (di.direct.instance<Stories>() as StoriesRepository).load(requireArguments().getString("story").toString())
            } catch (e: AppError) {
                onLoadFailed?.invoke()
                null
            }
            // The story that opens is the one a relaunch reopens.
            if (story != null) storage().update(null, story.storyTextId())
            if (story != null && story.getContentType() == ChatType.chat) startChat(view as FrameLayout, story)
            else (view as FrameLayout).addView(ComposeView(requireContext()).apply { showStory() })
        }
    }

    /** Told when the story does not load (the onboarding controller's start story reports its error through it). */
    var onLoadFailed: (() -> Unit)? = null

    /** Loads the story again into the fragment's view, its earlier content removed. */
    fun restartLoading() {
        val root = view as? FrameLayout ?: return
        root.removeAllViews()
        onViewCreated(root, null)
    }

    // The chat reader: the story's episodes, the episode read and the list of its messages shown so far.
    var binding: ChatScreenBinding? = null
    var storyData: Story? = null
    var episodes: List<StoryEpisode>? = null
    var episodeIndex: Int = 0
    /** How many of the episode's lines are shown. */
    var currentIndex: Int = 0
    var storyFromEpisodes: BookItem? = null
    var episodeItems: ReadActivityHolder? = null
    /** The line that the story's saved progress reached in the episode opened, if any. */
    var resumePoint: Int? = null
    /** Set while the story's episodes load. */
    var tapAnywhereShown: Boolean = false
    var pendingMessage: ChatMessage? = null
    val messagesAdapter = ChatMessagesAdapter()
    val readerSettings: ReadersSettingsViewModel by lazy { di.direct.instance() }
    val displayMetricsHolder: Lazy<Any?> = lazy { resources.displayMetrics }
    val storyDataSource: Lazy<Any?> = lazy { fenbenor.me.offline.PlaybackMetadata(storyData!!) }
    val paywallState: Lazy<Any?> = lazy { di.direct.instance<TrialOfferPresenter>() }
    val appFramework: Lazy<Any?> = lazy { requireActivity().application }
    val downloadedStoryStorage: DownloadedStoryStorage by lazy { di.direct.instance() }
    val episodesRepository: Episodes by lazy { di.direct.instance() }
    /** The story's progress, whose tags the price check reads. */
    val paywallVariant: CoverSize? get() = storyData?.let { StoryProgressUtils.getStoryProgress(it.getObjectId()) }
    val mainHandler = Handler(Looper.getMainLooper())
    /** Shows the tap hint when the reader has not tapped on past the first message. */
    val fallbackRunnable = Runnable { if (isChatVisible() && currentIndex <= 1) showTapAnywhereHint() }
    val pauseRequestedState = mutableStateOf(false)
    val pausedState = mutableStateOf(true)
    val mediaSessionConnection: MediaConnection by lazy { di.direct.instance() }
    val metadataObserver = Observer<MediaMetadataCompat> { updateProgressBar() }
    val playbackObserver = PlaybackObserver()
    /** The audio listener's state (PlayerCallback): the track's duration, its pending job, the media id last finished, the timeline it follows. */
    var playbackStartTime: Long = 0L
    var playbackJob: kotlinx.coroutines.Job? = null
    var lastMediaId: String? = null
    var audioTimeline: AudioTimeline? = null
    private val gate = ReaderGateScope()
    private var segmentedControlShown = false

    /** The audio's play state: the reader is paused unless it plays. */
    inner class PlaybackObserver {
        fun onStateChanged(state: PlaybackStateCompat) {
            pausedState.value = state.state != PlaybackStateCompat.STATE_PLAYING
        }
    }

    /** Loads the chat story's episodes, then shows the episode its saved progress names from its first message. */
    private suspend fun startChat(root: FrameLayout, story: Story) {
        val list = MessagesListCustomView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = messagesAdapter
        list.setOnClickListener { ReaderActionRunner(this, 4).invoke() }
        // Once the list stops scrolling, the tap hint is due again.
        list.addOnScrollListener(ScrollListener(this, 0))
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding = ChatScreenBinding(list)
        storyData = story
        val progress = ReadingProgressStore.progressFor(story.getObjectId())
        episodeIndex = progress?.episodeIndex() ?: 0
        resumePoint = progress?.position?.takeIf { it > 0 }
        // The story's progress follows the audio's metadata until the view goes.
        mediaSessionConnection.controllerCallbacks.register(metadataObserver)
        StartStoryCoroutine(0, this, story) { ReaderActionRunner(this, 3).invoke() }.run()
    }

    override fun onDestroyView() {
        // The hint waits no longer, the audio's metadata is no longer followed, and the chat's list is gone.
        ReaderActionRunner(this, 1).invoke()
        if (isChatVisible()) ReaderActionRunner(this, UNREGISTER_METADATA).invoke()
        binding = null
        super.onDestroyView()
    }

    /** The story's episodes, for the chat reader's start. */
    suspend fun loadEpisodes(force: Boolean): List<StoryEpisode> = episodesRepository.loadEpisodes(storyData!!)

    fun isOnboardingOwner(): Boolean = isAdded

    fun isLeaving(): Boolean = isRemoving || activity?.isFinishing == true

    /** The chat's messages are on screen. */
    fun isChatVisible(): Boolean = binding != null

    fun currentEpisode(): StoryEpisode? = episodes?.getOrNull(episodeIndex)

    fun navigator(): Router = di.direct.instance()

    fun router(): Router = navigator()

    fun storage(): SharedDataStore = di.direct.instance()

    /** The episode's lines, each a chat item holding its JSON. */
    val episodeItemsList: List<ChatItem>
        get() {
            val content = currentEpisode()?.getContentArray() ?: return emptyList()
            return (0 until content.length()).map { ChatItem(content.optJSONObject(it)) }
        }

    /**
     * Shows the episode's next line that is not hidden, and keeps the place as the story's progress; past the
     * last line the episode is finished. True when it finished.
     */
    fun showNextMessage(): Boolean {
        val items = episodeItemsList
        while (currentIndex < items.size && items[currentIndex].isHidden) currentIndex += 1
        if (currentIndex >= items.size) {
            finishEpisode(null)
            return true
        }
        val data = MessageData(items[currentIndex], readerHelper(), readerSettings, displayMetricsHolder.value as android.util.DisplayMetrics)
        val message = ChatMessage(data, currentIndex.toString(), MessageAdType.MESSAGE)
        messagesAdapter.add(message, true)
        markPendingMessage(message)
        currentIndex += 1
        ReadingProgress.save(storyData!!.getObjectId(), episodeIndex, currentIndex, 0L, System.currentTimeMillis())
        updateProgressBar()
        return false
    }

    /** The last line shown waits for the next tap. */
    fun markPendingMessage(message: ChatMessage) {
        pendingMessage?.isPending = false
        message.isPending = true
        pendingMessage = message
    }

    /** Loads the story's episodes into the reader's view model (as the end screen reads them), then runs [onLoaded]. */
    fun fetchStoryEpisodes(force: Boolean, onLoaded: ReaderActionRunner) = loadEpisodes(force) { onLoaded.invoke() }

    fun updateStatusFlags(shouldShowSegmentedControl: Boolean) {
        segmentedControlShown = shouldShowSegmentedControl
    }

    /** The next episode's timer is due while the view model holds an advance. */
    fun shouldShowTimerPrompt(): Boolean = viewModel.advanceJob.value != null

    fun scheduleHintIfNeeded() {
        mainHandler.removeCallbacks(fallbackRunnable)
        mainHandler.postDelayed(fallbackRunnable, HINT_DELAY_MS)
    }

    fun showTapAnywhereHint() {
        view?.let { showSnackbar(getString(R.string.tap_anywhere_hint), it, null) }
    }

    /** The episode's start and end, as the analytics log them. */
    fun recordEpisodeStart() = logEpisodeAction("start")

    fun recordEpisodeEnd() = logEpisodeAction("end")

    fun logEpisodeAction(action: String) = log(classTag, "episode ${episodeIndex + 1}: $action")

    fun readerHelper(): ReadersSettingsViewModel = readerSettings

    /** The premium state: a premium reader has no ad's place in the list. */
    fun adState(): PremiumStatusManager = di.direct.instance()

    fun isBusy(): Boolean = tapAnywhereShown

    fun updateProgressBar() {
        binding?.messagesList?.contentDescription = "$currentIndex/${episodeItemsList.size}"
    }

    fun findActiveStoryId(): String? = storyData?.getObjectId()

    fun gateScope(): ReaderGateScope = gate

    fun getFragmentHolder() = parentFragmentManager

    /** Draws the story's reader, at the episode that the story's saved progress names. */
    private fun ComposeView.showStory() {
        // requireArguments throws when arguments are absent; a missing "story" key becomes the
        // text "null".
        var storyVN = requireArguments().getString("story").toString()
        setContent(ComposableBlock(-1352512394, { composer: Composer, changed: Int ->
            StoryUI(storyVN, {
            }, composer, changed)
        }, true))
    }

    /** The story and episode read: the chat reader's, else the prose reader's. */
    private fun readPlace(): Pair<String, Int>? {
        storyData?.let { return it.getObjectId() to episodeIndex }
        val read = viewModel.readData.value ?: return null
        return read.episode.storyId to read.episode.index
    }

    /** The story and episodes of the episode read, as the reader's view model keeps the episode shown. */
    private suspend fun episodeState(read: Pair<String, Int>): EpisodeState {
        val story = (di.direct.instance<Stories>() as StoriesRepository).getStoryCacheElseNetwork(read.first)
        val episodes = di.direct.instance<Episodes>().load(story)
        val index = read.second
        val episode = episodes[index]
        val last = index >= episodes.size - 1
        return EpisodeState(
            story, episodes.size, episode, index, last, episodes, emptyList(), emptyList(),
            episode.parts.value, 0, if (last) episodes.first() else episodes[index + 1], null, null, null
        )
    }

    /**
     * The episode is read to its end ([target]: how it ended, not read here): the reader's view model takes the
     * episode as its current one, and the end-of-episode screen opens in the bottom container.
     */
    fun finishEpisode(target: Any?) {
        val read = readPlace() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val state = try {
                episodeState(read)
            } catch (e: AppError) {
                return@launch
            }
            viewModel.currentEpisode.value = state
            val end = EndEpisodeViewModel()
            end.arguments = bundleOf(EndEpisodeViewModel.ARG_FOR_ARGUMENT to Json.encodeToString(ReadersViewModel.endEpisodeParams(state)))
            requireActivity().findViewById<View>(R.id.bottom_fragment_container)?.visibility = View.VISIBLE
            parentFragmentManager.beginTransaction().replace(end.container, end).commit()
        }
    }

    /** Reloads the story's episodes for the episode shown, then runs [onLoaded]. */
    override fun loadEpisodes(force: Boolean, onLoaded: () -> Unit) {
        val read = readPlace() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentEpisode.value = try {
                episodeState(read)
            } catch (e: AppError) {
                return@launch
            }
            onLoaded()
        }
    }

    /** Moves on to the episode after the one shown: the end screen closes and the reader shows the next episode. */
    override fun updateEpisodes() {
        val state = viewModel.currentEpisode.value ?: return
        if (!viewModel.playNextEpisode(state.episodeIndex, state.story.id, false)) return
        parentFragmentManager.findFragmentById(R.id.bottom_fragment_container)?.let {
            parentFragmentManager.beginTransaction().remove(it).commit()
        }
        if (isChatVisible()) {
            // The chat shows the next episode from its first message.
            episodeIndex = state.episodeIndex + 1
            currentIndex = 0
            fetchStoryEpisodes(false, ReaderActionRunner(this, 5))
            return
        }
        // The reader waits for the next episode's load instead of showing the episode read.
        viewModel.readData.value = null
        ((view as ViewGroup).getChildAt(0) as ComposeView).apply { disposeComposition() }.showStory()
    }


    companion object{
        /** How long the chat waits for a tap before it shows the hint. */
        const val HINT_DELAY_MS = 5000L

        /** The reader's action past its numbered ones: it stops following the audio's metadata. */
        const val UNREGISTER_METADATA = 10

        /** The screen of the story [textId]; the episode index and the source are not read. */
        @JvmStatic
        fun newInstance(episodeIndex: Int?, textId: String, source: String?): StoryFragment =
            StoryFragment().apply { arguments = Bundle().apply { putString("story", textId) } }
    }

}
