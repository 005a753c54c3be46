/*
 * Backs the story cover screen. It loads one story, from the live stream or from downloaded
 * storage when the device is offline or the stream fails, and fans it out into LiveData for
 * episodes, categories, tagline, comments, recommendations, cover and reading progress. A state
 * mediator listens to all of these, plus purchases and media-session playback, and on every change
 * rebuilds a whole FeedData through buildState, which the screen renders. Tap handlers such as
 * onEpisodeClick, playEpisode, openEpisode and handleStartMedia read the latest state, story,
 * episode and progress values, pass age checks and paywall gates, and then start playback or open
 * a reader through the router. onCleared detaches the forever-observer added in init and releases
 * the story's video player.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.parse.ParseObject
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.json.JSONArray
import unnamed.DI
import org.kodein.di.instance
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.entities.Cover
import fenbenor.me.features.video.entities.VideoPlayer.StartParameters
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.services.UserPreferences

/**
 * The opt-in is needed for flatMapLatest, which the coroutines library marks experimental and
 * which commentsCount uses.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CoverViewModel(ec: DI, episodeTitle: String?) : BaseViewModel() {

    /**
     * Set from outside. For chat stories openEpisode reads it and skips the StartReading A/B
     * tracking when it equals "promotion" or "reading".
     */
    var source: String? = null
    /**
     * Assigned from outside. buildState derives isMuted from its player's volume and counts a
     * missing controller as muted. The video trailer full-screen tap reads its position and pauses
     * it, and onCleared drops it.
     */
    var playerController: PlayerController? = null

    private val logTag = "CoverViewModel"
    /**
     * These dependencies resolve lazily through the container passed as ec, each on first access;
     * for most of them that access happens inside init.
     */
    private val stories: Stories by ec.instance()
    private val catalog: Catalog by ec.instance()
    private val episodes: Episodes by ec.instance()
    private val categories: Categories by ec.instance()
    private val premiumStatus: PremiumStatus by ec.instance()
    private val inAppManager: InAppManager by ec.instance()
    private val mediaSessionConnection: MediaSessionConnection by ec.instance()
    private val adManager: AdManager by ec.instance()
    private val router: Router by ec.instance()

    /**
     * Long date style in the device locale as it was at construction; buildState uses it for the
     * subtitles of podcast and audio story episodes.
     */
    val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

    /**
     * buildState uses it to format media durations, and it is also handed to audioTrailerMapper.
     */
    private val storyProgressStorage = StoryProgressUtils(Locale.getDefault())

    private val videoPlayerFactory: VideoPlayerFactory by ec.instance()
    private val startPlaybackUseCase: StartPlaybackUseCase by ec.instance()
    private val startVideoUseCase: StartVideoUseCase by ec.instance()
    private val pausePlaybackUseCase: PausePlaybackUseCase by ec.instance()
    /**
     * Built eagerly in the property initializer, so reading mediaSessionConnection here resolves
     * that dependency when the view model is constructed.
     */
    private val audioTrailerMapper = AudioTrailerMapper(mediaSessionConnection, storyProgressStorage)
    private val getReleaseStatusUseCase: GetReleaseStatus by ec.instance()
    private val getVideoLinkUseCase: GetVideoLinkUseCase by ec.instance()
    private val playAudioTrailerUseCase: PlayAudioTrailerUseCase by ec.instance()
    private val pauseAudioTrailerUseCase: PauseAudioTrailerUseCase by ec.instance()
    private val audioTrailerButtonGenerator: GetAudioTrailerButtonState by ec.instance()
    private val getCommentsCountUseCase: GetCommentsCountUseCase by ec.instance()
    private val episodePaywallGate: EpisodePaywallGate by ec.instance()
    private val downloadedStoryStorage: DownloadedStoryStorage by ec.instance()
    private val coverABTest: CoverABTest by ec.instance()

    /**
     * One-shot screen events, written only through postEvent; handleError is the caller in this
     * code.
     */
    private val events = SingleLiveEvent<CoverEvent>()

    val storyResource: LiveData<Resource<BookItem>>
    /**
     * Declared var because init assigns it twice: first an empty MutableLiveData, then the cover
     * mediator that buildState reads.
     */
    var cover: LiveData<Cover?>
    val isScrolled: MutableLiveData<Boolean>
    val isAtTop: MutableLiveData<Boolean>
    val progressRefreshTrigger: MutableLiveData<Boolean>
    val progress: LiveData<StoryProgress>
    val commentsCount: LiveData<CommentsCount>
    /**
     * The snapshot and its observer are kept as fields so onCleared can remove exactly the
     * observer that init attached.
     */
    private val playbackStateSnapshot: LiveData<FeedData>
    private val playbackObserver: Observer<FeedData>
    val episodesList: LiveData<List<Episode>>
    val categoriesList: LiveData<List<Category>>
    val tagline: LiveData<String?>
    val recommendations: LiveData<Resource<List<Cover>>>
    /**
     * Every source registered in init funnels through buildState and postState into this mediator,
     * and postState can also write it from outside.
     */
    val state: MediatorLiveData<FeedData>
    val headerState: LiveData<Boolean>
    val audioTrailerButton: LiveData<AudioTrailerButton>

    init {
        // Connectivity is checked once, at construction. Offline, the story comes only from
        // downloaded storage, as a single emission wrapped as success, and coming back online
        // later does not switch to the live stream.
        val storyFlow: Flow<Resource<BookItem>> = if (!isOnline(appContext())) {
            flow { emit(downloadedStoryStorage.getStory(episodeTitle)) }
                .map { Resource.success(it) }
        } else {
            // Online, the live stream is used. If it throws, the first catch emits the downloaded
            // copy as success. The second catch sees only failures raised inside the first, such
            // as the downloaded lookup throwing: an AppError goes to handleError, and any failure
            // ends the flow.
            stories.observeStory(episodeTitle)
                .map { Resource.success(it) }
                .catch { emit(Resource.success(downloadedStoryStorage.getStory(episodeTitle))) }
                .catch { error -> if (error is AppError) handleError(error) }
        }
        // One upstream is shared by storyResource, storyData and commentsCount. It starts on the
        // first collector and runs until viewModelScope ends. With replay 1, a collector that
        // starts after an emission gets the latest story.
        val sharedStory = storyFlow.shareIn(viewModelScope, SharingStarted.Lazily, 1)
        // Values reach observers on the main thread. The LiveData collects only while it has
        // active observers, plus the library's grace timeout after the last one leaves.
        storyResource = sharedStory.asLiveData(Dispatchers.Main)
        // Carries only dataOrNull's story and emits again only when the story id changes, so a
        // re-emission of the same story does not restart the episode, category, recommendation and
        // cover loads below.
        val storyData: LiveData<BookItem?> = sharedStory
            .map { it.dataOrNull() }
            .distinctUntilChangedBy { it?.id }
            .asLiveData(Dispatchers.Main)
        // Purchases feed both progress and state, so a purchase re-reads saved progress and also
        // rebuilds the feed.
        val purchases = inAppManager.purchases
        cover = MutableLiveData()
        isScrolled = MutableLiveData<Boolean>().apply { postValue(false) }
        isAtTop = MutableLiveData<Boolean>().apply { postValue(true) }
        progressRefreshTrigger = MutableLiveData()

        val progressMediator = MediatorLiveData<StoryProgress>()
        // Reads storyData.value instead of the value passed to the observer, so the purchase and
        // refresh triggers reuse the current story. Nothing is set until a non-null story has
        // arrived.
        val updateProgress = {
            storyData.value?.let { progressMediator.value = ProgressStorage.get(it.key) }
        }
        progressMediator.addSource(storyData) { updateProgress() }
        progressMediator.addSource(purchases) { updateProgress() }
        progressMediator.addSource(progressRefreshTrigger) { updateProgress() }
        progress = progressMediator

        // Uses the same dedupe by id as storyData, but nulls are filtered out. flatMapLatest
        // cancels the previous story's comment-count stream when the id changes.
        commentsCount = sharedStory
            .map { it.dataOrNull() }
            .distinctUntilChangedBy { it?.id }
            .filterNotNull()
            .flatMapLatest { getCommentsCountUseCase.observe(it.id) }
            .asLiveData(Dispatchers.Main)

        val episodesMediator = MediatorLiveData<List<Episode>>()
        // Each non-null story launches one load in viewModelScope, and the list is set on the main
        // thread when the suspend call returns. A null story leaves the previous list in place.
        episodesMediator.addSource(storyData) { story ->
            if (story != null) {
                viewModelScope.launch { episodesMediator.value = episodes.getEpisodes(story, episodeTitle) }
            }
        }
        episodesList = episodesMediator

        val categoriesMediator = MediatorLiveData<List<Category>>()
        // Loaded the same way as episodes: one coroutine per non-null story, with a null story
        // leaving the last value.
        categoriesMediator.addSource(storyData) { story ->
            if (story != null) {
                viewModelScope.launch { categoriesMediator.value = categories.getCategories(story) }
            }
        }
        categoriesList = categoriesMediator

        val taglineMediator = MediatorLiveData<String?>()
        // Computed directly in the observer; a null story clears the tagline to null.
        taglineMediator.addSource(storyData) { story ->
            taglineMediator.value = story?.let { coverABTest.tagline(it.getTextId()) }
        }
        tagline = taglineMediator

        val offlineMediator = MediatorLiveData<Boolean>()
        // Tells whether the story is in downloaded storage. buildState never reads this value; the
        // mediator only serves as a trigger that rebuilds state.
        offlineMediator.addSource(storyData) { story ->
            offlineMediator.value = story?.let { downloadedStoryStorage.isDownloaded(it.id) }
        }

        val recommendationsMediator = MediatorLiveData<Resource<List<Cover>>>()
        recommendationsMediator.addSource(storyData) { story ->
            if (story != null) {
                // Stores the whole Resource, and buildState takes only its data, defaulting to an
                // empty list.
                viewModelScope.launch { recommendationsMediator.value = catalog.similar(story) }
            }
        }
        recommendations = recommendationsMediator

        val coverMediator = MediatorLiveData<Cover?>()
        coverMediator.addSource(storyData) { story ->
            coverMediator.value = story?.let { catalog.cover(it.id) }
        }
        cover = coverMediator

        val stateMediator = MediatorLiveData<FeedData>()
        // Twelve sources each rebuild the whole FeedData. buildState ignores the emitted value and
        // reads every field's current value, so the order in which sources fire does not matter,
        // only what each field holds at that moment. These sources are active only while state
        // itself has an observer.
        stateMediator.addSource(storyResource) { postState(buildState()) }
        stateMediator.addSource(episodesList) { postState(buildState()) }
        stateMediator.addSource(progress) { postState(buildState()) }
        stateMediator.addSource(coverMediator) { postState(buildState()) }
        stateMediator.addSource(purchases) { postState(buildState()) }
        stateMediator.addSource(mediaSessionConnection.playbackState) { postState(buildState()) }
        stateMediator.addSource(mediaSessionConnection.nowPlaying) { postState(buildState()) }
        stateMediator.addSource(categoriesList) { postState(buildState()) }
        stateMediator.addSource(tagline) { postState(buildState()) }
        stateMediator.addSource(offlineMediator) { postState(buildState()) }
        stateMediator.addSource(commentsCount) { postState(buildState()) }
        stateMediator.addSource(recommendations) { postState(buildState()) }
        state = stateMediator

        val headerMediator = MediatorLiveData<Boolean>()
        // The header shows once the list is scrolled or is no longer at the top. The initial
        // values were set with postValue and land on a later main-thread pass. Until then both are
        // null: null is not true and not false, so the header starts false. Example: isScrolled
        // false with isAtTop false gives true.
        val updateHeader = Observer<Boolean> {
            headerMediator.value = isScrolled.value == true || isAtTop.value == false
        }
        headerMediator.addSource(isScrolled, updateHeader)
        headerMediator.addSource(isAtTop, updateHeader)
        headerState = headerMediator

        val trailerGenerator = audioTrailerButtonGenerator
        // Both sources call the same generate with the latest story and trailer state, so a change
        // to either recomputes the button from the pair.
        val trailerState = AudioTrailerStateLiveData(trailerGenerator)
        val trailerMediator = MediatorLiveData<AudioTrailerButton>()
        trailerMediator.addSource(storyResource) {
            trailerMediator.value = trailerGenerator.generate(storyResource.value.dataOrNull(), trailerState.value)
        }
        trailerMediator.addSource(trailerState) {
            trailerMediator.value = trailerGenerator.generate(storyResource.value.dataOrNull(), trailerState.value)
        }
        audioTrailerButton = trailerMediator

        // Each playback state change rebuilds the whole FeedData. It is observed forever in init
        // and released in onCleared. Made last: map builds the first state at once, from every
        // field above.
        playbackStateSnapshot = mediaSessionConnection.playbackState.map { buildState() }
        playbackObserver = Observer { postState(it) }
        playbackStateSnapshot.observeForever(playbackObserver)
    }

    // Returns the activity only while it still shows the cover of this story.
    private fun findMatchingActivity(story: BookItem): MainActivity? {
        val activity = router.activity
        if (activity != null) {
            val fragment: Fragment? = activity.navigator.currentFragment(true)
            // Only a top fragment that is a FilterController with this story's id matches; any
            // other fragment, or none, gives null.
            val controller = fragment as? FilterController
            if (controller?.storyId == story.id) {
                return activity
            }
        }
        return null
    }

    /**
     * Starts media for one episode according to its content type. Audio books always use usual
     * mode, ignore mode and skip the access check. Video plays through the video player. Combo,
     * audio story and podcast check access first (podcasts are never blocked here) and open the
     * paywall when blocked. Any other type throws IllegalStateException through error.
     */
    suspend fun handleStartMedia(
        activity: Activity,
        story: BookItem,
        episodeIndex: Int,
        from: String?,
        mode: PlaybackMode?
    ) {
        when (story.contentType) {
            ContentType.audioBook -> {
                val request = PlaybackRequest(story, episodeIndex, PlaybackMode.usual)
                startPlaybackUseCase.start(request)
                // Routes the hardware volume keys to the music stream while this activity is in
                // front.
                activity.volumeControlStream = AudioManager.STREAM_MUSIC
                router.playerPanel?.setPanelState(PanelState.Expanded)
                val openedStory = request.story
                val openedEpisode = request.episodeIndex
                val event: AnalyticsEvent3 = PlayerEvent(title = openedStory.displayName, episodeTitle = null, screen = null)
                val params = event.params
                params[event.actionKey] = "open"
                params[event.storyKey] = openedStory.id
                params[event.episodeKey] = openedEpisode
                // Duration is whole seconds listened, from saved timeMs divided by 1000 with
                // truncation: 90500 ms gives 90. No saved progress gives 0.
                val listenedMs = ProgressStorage.get(openedStory.key)?.timeMs
                params[event.durationKey] = if (listenedMs != null) (listenedMs.toLong() / 1000L).toInt() else 0
                params[event.categoryKey] = openedStory.categoryName
                // The content type parameter is added only when present; the other parameters are
                // always set.
                openedStory.contentType?.toString()?.let { params[event.contentTypeKey] = it }
                Analytics.log(event)
            }
            ContentType.video -> {
                // Video passes no start parameters, so the player chooses where to start, and it
                // does not go through the access check.
                val episode = episodesList.value?.get(episodeIndex) ?: return
                startVideoUseCase.player.play(story, episode, null, from!!)
            }
            ContentType.combo, ContentType.audioStory, ContentType.podcast -> {
                // getOrNull makes an index past the list end the call quietly.
                val episode = episodesList.value?.getOrNull(episodeIndex) ?: return
                // For combo and audio story, a BLOCKED access opens the cover paywall with an
                // empty callback, and no playback starts.
                if (story.contentType != ContentType.podcast &&
                    episodeAccess(story, episode, premiumStatus.isPremium()) == AccessState.BLOCKED
                ) {
                    router.openPaywall(story, PaywallPlacement.COVER) {}
                    return
                }
                val request = PlaybackRequest(story, episodeIndex, mode ?: PlaybackMode.usual)
                startPlaybackUseCase.start(request)
                activity.volumeControlStream = AudioManager.STREAM_MUSIC
                router.playerPanel?.setPanelState(PanelState.Expanded)
                Analytics.log(OpenEvent(request.story, "listen player", null))
            }
            else -> error("handleStartMedia unknown contentType")
        }
    }

    /**
     * The index falls back to the episode selected in state, and any missing lookup ends the call
     * quietly. The checks run in order: skip-limit dialog, then episode description, then
     * playback.
     */
    suspend fun playEpisode(activity: MainActivity, index: Int?, mode: PlaybackMode?) {
        val episodeIndex = index ?: state.value?.selectedEpisode ?: return
        val episode = episodesList.value?.get(episodeIndex) ?: return
        val story = storyResource.value.dataOrNull() ?: return
        val lastAvailable = state.value?.lastAvailableEpisode
        // lastAvailableEpisode comes from EpisodeSkipLimit through buildState. Example: with limit
        // 3, index 5 shows the dialog and stops, while index 3 passes.
        if (lastAvailable != null && episodeIndex > lastAvailable.toInt()) {
            val builder = AlertDialog.Builder(router.activity)
            builder.setMessage("\u0418\u0441\u0442\u043e\u0440\u0438\u0438 \u043c\u0435\u0436\u0434\u0443 \u043d\u0438\u043c\u0438 \u0442\u043e\u0436\u0435 \u043e\u0447\u0435\u043d\u044c \u0438\u043d\u0442\u0435\u0440\u0435\u0441\u043d\u044b, \u043d\u0435 \u043f\u0440\u043e\u043f\u0443\u0441\u0442\u0438\u0442\u0435!")
                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                .create()
            // The message view and the button exist only once the dialog is shown, so centering
            // and the full-width layout are applied after show.
            val dialog = builder.show()
            dialog.findViewById<TextView>(android.R.id.message)?.gravity = Gravity.CENTER
            val button: View = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // Weight 1 with MATCH_PARENT stretches the positive button across the button bar.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.weight = 1.0f
            params.gravity = Gravity.CENTER
            button.layoutParams = params
            return
        }
        // An episode with a non-empty description opens the description screen instead of starting
        // playback.
        val description = episode.parseObject.getString("description")
        if (!description.isNullOrEmpty()) {
            router.openEpisodeDescription(story, episode)
            return
        }
        handleStartMedia(activity, story, episodeIndex, "episodes_list", mode)
    }

    /**
     * Runs the action's perform in viewModelScope, so it is cancelled when the view model is
     * cleared.
     */
    fun handleAction(action: CoverAction) {
        viewModelScope.launch { action.perform(this@CoverViewModel) }
    }

    /**
     * Opens a reader screen for one episode after the paywall gate, and stops quietly without
     * progress, a story or an episode list. When access is blocked, the paywall callback re-enters
     * openEpisode with the same arguments, and the flag lets it do so at most once.
     */
    fun openEpisode(episodeIndex: Int, from: String?, mode: PlaybackMode?, contentType: ContentType, isFree: Boolean) {
        val currentProgress = progress.value ?: return
        val request = createPaywallRequest(episodeIndex, isFree, currentProgress) ?: return
        when (episodePaywallGate.checkAccess(request)) {
            AccessAllowed -> Unit
            is BlockResult -> {
                var paywallHandled = false
                router.openPaywall(storyResource.value.dataOrNull(), PaywallPlacement.COVER) {
                    if (!paywallHandled) {
                        paywallHandled = true
                        openEpisode(episodeIndex, from, mode, contentType, isFree)
                    }
                }
                return
            }
        }
        // The reader type comes from contentType.toReaderType. Each branch records the target
        // episode in saved progress before opening, so the reader starts there.
        when (contentType.toReaderType()) {
            ReaderType.chat -> {
                val story = storyResource.value.dataOrNull() ?: return
                val storyProgress = progress.value ?: return
                // Progress is rewritten only when switching episodes, so reopening the same chat
                // keeps the saved position.
                if (storyProgress.episodeIndex != episodeIndex) {
                    ProgressStorage.save(story.key, episodeIndex)
                }
                val openSource = source
                from!!
                val activity = router.activity
                // If a chat screen for this id is already on the stack, it is restored and nothing
                // new is pushed. The id is the text id when present, otherwise the story id.
                if (activity != null && activity.screenStack().restore("STORY_CHAT", story.getTextId() ?: story.id, null)) {
                    return
                }
                router.activity?.playerView()?.collapse()
                val fragment = ChatFragment.newInstance(story.getTextId() ?: story.id)
                if (mode != null) {
                    fragment.playbackMode = mode
                }
                // StartReading is tracked for every source except promotion and reading, including
                // a null source.
                if (openSource != "promotion" && openSource != "reading") {
                    router.coverABTest.track(CoverABEvent.StartReading, story.getTextId() ?: story.id)
                }
                Analytics.log(OpenEvent(story, from, null))
                router.activity?.navigator?.push(fragment, true)
            }
            ReaderType.prose -> {
                val story = storyResource.value.dataOrNull() ?: return
                val storyProgress = progress.value ?: return
                if (storyProgress.episodeIndex != episodeIndex) {
                    ProgressStorage.save(story.key, episodeIndex)
                } else {
                    // For the same episode, progress is saved again with its current position,
                    // while chat and combo leave it untouched.
                    ProgressStorage.save(story.key, storyProgress.episodeIndex, storyProgress.position)
                }
                // A null source is logged as the reader's own name.
                Analytics.log(OpenEvent(story, from ?: "proseReader", null))
                router.openReader(story.id, ContentType.prose, true)
            }
            ReaderType.combo -> {
                val story = storyResource.value.dataOrNull() ?: return
                val storyProgress = progress.value ?: return
                if (storyProgress.episodeIndex != episodeIndex) {
                    ProgressStorage.save(story.key, episodeIndex)
                }
                Analytics.log(OpenEvent(story, from ?: "comboReader", null))
                router.openReader(story.id, ContentType.combo, true)
            }
            ReaderType.comics -> {
                val story = storyResource.value.dataOrNull() ?: return
                val storyProgress = progress.value ?: return
                if (storyProgress.episodeIndex != episodeIndex) {
                    ProgressStorage.save(story.key, episodeIndex)
                } else {
                    ProgressStorage.save(story.key, storyProgress.episodeIndex, storyProgress.position)
                }
                Analytics.log(OpenEvent(story, from ?: "comicsReader", null))
                router.openReader(story.id, ContentType.comics, true)
            }
        }
    }

    /**
     * Sets the value directly, so callers must be on the main thread.
     */
    fun postEvent(c: CoverEvent) {
        events.value = c
    }

    /**
     * Uses setValue, so callers must be on the main thread; the init sources and the playback
     * observer run there.
     */
    fun postState(d: FeedData) {
        state.value = d
    }

    /** The audio trailer button: pauses the playing trailer, else plays (or resumes) the story's trailer. */
    fun onPlayTrailerTap() {
        val story = storyResource.value.dataOrNull() ?: return
        // isPlaying comes from the latest generated button, and a null button counts as not
        // playing.
        if (audioTrailerButton.value?.isPlaying == true) {
            pauseAudioTrailerUseCase.pause()
            return
        }
        viewModelScope.launch { playAudioTrailerUseCase.loadTrailer(story) }
    }

    /**
     * The video trailer's full-screen button: the trailer's episode goes on in the video screen from
     * where the cover's player is, and the cover's player pauses.
     */
    fun onVideoTrailerFullscreenButtonTap() {
        val story = storyResource.value.dataOrNull() ?: return
        val index = state.value?.selectedEpisode ?: return
        val episode = episodesList.value?.getOrNull(index) ?: return
        // The position is read before pausing, so the full-screen player continues at the same
        // point. With no controller it starts at 0.
        val position = playerController?.player?.currentPosition ?: 0L
        playerController?.player?.setPlaying(false)
        startVideoUseCase.player.play(story, episode, StartParameters(index, position, true), "video trailer")
    }

    /**
     * Removing the observer matters because observeForever has no lifecycle, and without removal
     * the mapped LiveData would keep running buildState on this cleared instance. The video player
     * is released only when a story was loaded, keyed by its key, and only then is
     * playerController dropped.
     */
    override fun onCleared() {
        playbackStateSnapshot.removeObserver(playbackObserver)
        storyResource.value.dataOrNull()?.let {
            videoPlayerFactory.release(it.key, null)
            playerController = null
        }
        Logger3.log(logTag, "onCleared")
    }

    /**
     * Builds the paywall gate's input from saved progress and the target episode. It returns null
     * until both a story and a non-empty episode list are loaded.
     */
    fun createPaywallRequest(episodeIndex: Int, isFree: Boolean, storyProgress: StoryProgress): AccessRequest? {
        val story = storyResource.value.dataOrNull()
        if (story != null) {
            val list = episodesList.value
            if (list != null && list.isNotEmpty()) {
                // The saved index is clamped to the list. Example: saved index 7 with 5 episodes
                // becomes 4, which also counts as the last one.
                val currentIndex = storyProgress.episodeIndex.coerceIn(0, list.size - 1)
                val episode = list[currentIndex]
                val key = story.key
                val currentIsFree = episode.isFree
                val isLast = currentIndex == list.size - 1
                val hasLocked = BookItem.hasLockedEpisodes(list)
                val premium = premiumStatus
                // Trial subscribers get the same access as premium for this check.
                val hasAccess = premium.isPremium() || premium.subscription.isTrial()
                val context = EpisodeContext(key, currentIndex, episodeIndex, currentIsFree, isLast, hasLocked, hasAccess)
                // Resumed means reopening the saved episode past its start. Saved index 2 at
                // position 10 with target 2 gives true; position 0 or target 3 gives false.
                val isResumed = storyProgress.episodeIndex == episodeIndex && storyProgress.position > 0
                return AccessRequest(context, episodeIndex, isFree, isResumed, BlockPlace.EPISODE_LIST)
            }
        }
        return null
    }

    /**
     * Assembles the full screen state from the current values of every field, and only reads them.
     * It first builds a base FeedData from story and cover, and returns that early without a
     * content type. Otherwise it works out the selected episode and its buttons, the episode items
     * and the trailer state, and lays them over the base with copy.
     */
    fun buildState(): FeedData {
        val currentCover = cover.value
        val story = storyResource.value.dataOrNull()
        val episodeList = episodesList.value
        val categoryList = categoriesList.value
        val storyProgress = progress.value
        val playbackState = mediaSessionConnection.playbackState.value
        // The cover's type wins over the story's, so the type icon and badge can show before the
        // story loads.
        val contentType = currentCover?.contentType ?: story?.contentType
        var lastAvailableEpisode: Int? = null
        // read takes a callback, and lastAvailableEpisode stays null unless that callback runs
        // before read returns.
        EpisodeSkipLimit.read { lastAvailableEpisode = it }
        val imageUrl = story?.coverUrl
        // The title prefers the loaded story, then the cover's title, then an empty string.
        val title = if (story != null) story.title else currentCover?.title ?: ""
        // The A/B variant's subtitle for this story wins, then the story's own subtitle field,
        // then an empty string.
        val subtitle = if (story != null) {
            story.abTest?.variantFor(story.getTextId())?.parseObject?.getString("subtitle")
                ?: story.parseObject.getString("subtitle")
                ?: ""
        } else {
            ""
        }
        val displayName = story?.displayName ?: ""
        val storySource = story?.parseObject?.getString("source")
        // Audio books get a duration badge only when mediaDuration exists. The listed reading and
        // video types get a readers-count badge when the field is present. Podcasts always get
        // one, with "0" when it is missing, and any other type gets none.
        val statBadge: StatBadge? = when (contentType) {
            ContentType.audioBook -> {
                val storyObject: ParseObject? = story?.parseObject
                val duration = if (storyObject != null && storyObject.has("mediaDuration")) {
                    storyObject.getDouble("mediaDuration")
                } else {
                    null
                }
                if (duration != null) {
                    // mediaDuration is truncated to Long before formatting: 3600.9 becomes 3600.
                    DurationBadge(R.drawable.ic_time, storyProgressStorage.formatDuration(duration.toLong()))
                } else {
                    null
                }
            }
            ContentType.chat, ContentType.prose, ContentType.combo, ContentType.comics,
            ContentType.audioStory, ContentType.video ->
                if (story?.parseObject?.getInt("readersCount") != null) {
                    CounterBadge(R.drawable.icon_eye, story.parseObject.getInt("readersCount").toString())
                } else {
                    null
                }
            ContentType.podcast -> CounterBadge(
                R.drawable.ic_headphones_cover,
                story?.parseObject?.getInt("readersCount")?.toString() ?: "0"
            )
            else -> null
        }
        // Null without a story. A finished story shows Completed whatever its periodicity field
        // says; otherwise it shows the field's text, or Unknown when the field is missing.
        val periodicity: Periodicity? = if (story != null) {
            if (story.isFinished) {
                Periodicity.Completed
            } else {
                story.parseObject.getString("periodicity")?.let { Periodicity.Scheduled(it) } ?: Periodicity.Unknown
            }
        } else {
            null
        }
        // Any numeric likes value is truncated to Int, and a missing one counts as 0. Before the
        // story loads, the cover's likes are used.
        val likes = if (story != null) {
            (story.parseObject.getNumber("likes") ?: 0).toInt()
        } else {
            currentCover?.likes ?: 0
        }
        // Audio stories get no audio badge; their type icon below is that same drawable.
        val audioBadge = if (currentCover?.hasAudio == true && contentType != ContentType.audioStory) {
            R.drawable.ic_headphones_bg_red
        } else {
            null
        }
        val typeIcon = when (contentType) {
            ContentType.audioBook -> R.drawable.ic_headphones_bg_yellow
            ContentType.chat -> R.drawable.ic_catalog_chat
            ContentType.prose -> R.drawable.ic_catalog_prose
            ContentType.combo -> R.drawable.ic_catalog_combo
            ContentType.comics -> R.drawable.ic_catalog_comics
            ContentType.audioStory -> R.drawable.ic_headphones_bg_red
            ContentType.video -> R.drawable.ic_catalog_video
            ContentType.podcast -> R.drawable.ic_mic_bg_red
            else -> null
        }
        val ageLimit = story?.ageLimit
        val categoryTitles = categoryList?.map { it.parseObject.getString("title") ?: "" }
        val order = EpisodesOrder.Straight
        val emptyStoryId = ""
        val trailerDefault = TrailerButtonState.EMPTY
        val taglineText = tagline.value
        val controller = playerController
        // With no player controller the trailer counts as muted.
        val isMuted = if (controller != null) controller.player.volume == 0f else true
        val comments = commentsCount.value
        // When dataOrNull gives nothing, recommendations are an empty list.
        val recommendationList = recommendations.value.dataOrNull() ?: emptyList()
        episodeList?.firstOrNull()
        val storyId = story?.id ?: emptyStoryId
        // The empty set and the zero and null arguments are filled in further down through copy
        // once an episode selection exists.
        val feedState = FeedData(
            imageUrl, audioBadge, typeIcon, title, storyId, contentType, displayName, storySource, subtitle,
            likes, emptySet(), trailerDefault, 0, null, null, statBadge, false, ageLimit, periodicity, null,
            order, categoryTitles, taglineText, isMuted, comments, recommendationList, lastAvailableEpisode,
            currentCover?.isNew, currentCover?.isExclusive
        )
        // Without a content type, no selection, items or trailer are computed.
        if (contentType == null) {
            return feedState
        }
        val playing = mediaSessionConnection.currentEpisode()
        // The session's episode counts for this story only while buffering, playing or paused; in
        // any other state, saved progress decides the selection.
        val playingIndex = if (playing != null && playing.storyId == story?.id && playbackState != null &&
            (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                playbackState.state == PlaybackStateCompat.STATE_PAUSED)
        ) {
            playing.episodeIndex
        } else {
            null
        }
        val selection = if (story != null && episodeList != null && storyProgress != null) {
            // The playing episode, otherwise the saved one, or the next one once the saved one is read through.
            val selectedIndex = playingIndex ?: if (storyProgress.episodeIndex > episodeList.size - 1) {
                0
            } else {
                val position = storyProgress.position
                val contents: JSONArray? = episodeList[storyProgress.episodeIndex].contents()
                // A missing contents array counts as length 0. Any position then reaches the end,
                // but the non-zero length check keeps the index unchanged.
                if (position >= (contents?.length() ?: 0)) {
                    val currentContents: JSONArray? = episodeList[storyProgress.episodeIndex].contents()
                    if ((currentContents?.length() ?: 0) != 0 && storyProgress.episodeIndex < episodeList.size - 1) {
                        storyProgress.episodeIndex + 1
                    } else {
                        storyProgress.episodeIndex
                    }
                } else {
                    storyProgress.episodeIndex
                }
            }
            // Buttons follow the selected episode's release status. Upcoming gives only a
            // release-date button. Released gives Read, plus Download and Trailer when the episode
            // allows them. LinkedHashSet keeps that insertion order.
            val releaseStatus = getReleaseStatusUseCase.getStatus(story.contentType, episodeList[selectedIndex], storyProgress)
            val buttons = LinkedHashSet<CoverButton>()
            when (releaseStatus) {
                is ReleaseStatus.Upcoming -> buttons.add(ReleaseDateButton(releaseStatus.date, releaseStatus.time))
                is ReleaseStatus.Released -> {
                    buttons.add(ReadButton)
                    if (episodeList[selectedIndex].isDownloadable) {
                        buttons.add(DownloadButton)
                    }
                    if (story.contentType == ContentType.audioStory && episodeList[selectedIndex].hasAudioTrailer) {
                        buttons.add(TrailerButton)
                    }
                }
            }
            val premium = premiumStatus
            val episode = episodeList[selectedIndex]
            // Playing needs both of these: the user may play the selected episode (premium, free,
            // or no paywall), and the session is buffering or playing. Paused does not count.
            val isPlaying = (premium.isPremium() || episode.isFree || episode.paywall == null) &&
                playbackState != null &&
                (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING)
            // Only an explicit false for ascending reverses the order; null keeps Straight.
            val episodeOrder = if (storyProgress.ascending == false) EpisodesOrder.Reversed else order
            EpisodeSelection(buttons, selectedIndex, isPlaying, episodeOrder)
        } else {
            null
        }
        val items = if (storyProgress != null && selection != null && episodeList != null) {
            val selectedIndex = selection.index
            // One item per episode, each with its own release status. Released episodes show
            // Unlocked or Locked according to isFree, and upcoming ones show the scheduled date
            // with its time as the subtitle.
            episodeList.mapIndexed { index, episode ->
                val status = getReleaseStatusUseCase.getStatus(contentType, episode, storyProgress)
                val parseObject = episode.parseObject
                val badge: EpisodeStatus
                val itemSubtitle: String?
                when (status) {
                    is ReleaseStatus.Released -> {
                        badge = if (episode.isFree) EpisodeStatus.Unlocked else EpisodeStatus.Locked
                        itemSubtitle = when (contentType) {
                            // Only podcasts and audio stories show a publish-date subtitle.
                            ContentType.podcast, ContentType.audioStory -> dateFormat.format(episode.publishedAt)
                            else -> null
                        }
                    }
                    is ReleaseStatus.Upcoming -> {
                        badge = EpisodeStatus.Scheduled(status.date)
                        itemSubtitle = status.time
                    }
                }
                val episodeTitle = parseObject.getString("title")
                val storyTitle = story?.title
                val storyCover = story?.coverUrl
                val isSelected = selectedIndex == index
                val duration = when (contentType) {
                    ContentType.podcast, ContentType.audioStory ->
                        storyProgressStorage.formatDuration(parseObject.getDouble("mediaDuration").toLong())
                    else -> null
                }
                val episodeCover = episode.coverUrl
                val audioUrl = episode.audioUrl
                val videoEpisodesUrl = parseObject.getString("videoEpisodesUrl")
                episodesList.value?.get(0)
                // htmlLink is taken from the first episode of the current list for every item.
                val htmlLink = episodesList.value?.get(0)?.parseObject?.getString("htmlLink")
                val isFree = episodesList.value?.get(index)?.isFree ?: false
                EpisodeItem(
                    episodeTitle, storyTitle, storyCover, isSelected, itemSubtitle, badge, duration, episodeCover,
                    audioUrl, videoEpisodesUrl, htmlLink, isFree, episode.hasAudioTrailer, episode.isDownloadable
                )
            }
        } else {
            null
        }
        val trailerState = if (story != null && episodeList != null && selection != null) {
            // The trailer mapper gets the selected episode together with the saved progress.
            audioTrailerMapper.map(story, episodeList[selection.index], storyProgress)
        } else {
            TrailerButtonState.EMPTY
        }
        // The selection replaces buttons, selected index, playing flag and order on the base
        // state.
        val selectedState = if (selection != null) {
            feedState.copy(
                buttons = selection.buttons,
                selectedEpisode = selection.index,
                isPlaying = selection.isPlaying,
                order = selection.order
            )
        } else {
            feedState
        }
        // episodesCount mirrors the item count and is null without items. currentYear is the
        // device calendar's year as text at build time.
        val result = selectedState
            .copy(episodes = items, episodesCount = items?.size)
            .copy(currentYear = Calendar.getInstance().get(Calendar.YEAR).toString())
        // A non-empty trailer state replaces all buttons unless a release-date button is present,
        // so upcoming episodes keep their date.
        if (result.buttons.filterIsInstance<ReleaseDateButton>().isEmpty() && trailerState != TrailerButtonState.EMPTY) {
            return result.copy(buttons = emptySet(), audioTrailer = trailerState)
        }
        return result
    }

    /**
     * Maps errors to one-shot screen events: NetworkError becomes Network, and every other
     * AppError becomes Other.
     */
    fun handleError(it: AppError) {
        if (it is NetworkError) {
            postEvent(CoverEvent.Network)
            return
        }
        postEvent(CoverEvent.Other)
    }

    /**
     * Waits 300 ms, then fires progressRefreshTrigger so progress re-reads the saved value for the
     * current story. postValue lets this run from any dispatcher.
     */
    suspend fun refreshProgressDelayed() {
        delay(300L)
        progressRefreshTrigger.postValue(true)
    }

    /**
     * Handles a tap on an episode row or a listen button. It needs the built items and a loaded
     * story, and stops unless this story's cover is on top, both before and after the age check.
     * Scheduled episodes go to unlocking, and reading types go to openEpisode. Audio story and
     * combo list taps open the reader, while their listen-button taps pass the paywall gate first.
     * The remaining cases pause, show a description, resume or start playback.
     */
    suspend fun onEpisodeClick(index: Int?, from: String?, mode: PlaybackMode?) {
        val items = state.value?.episodes ?: return
        val story = storyResource.value.dataOrNull() ?: return
        val episodeIndex = index ?: state.value?.selectedEpisode ?: return
        val activity = findMatchingActivity(story) ?: return
        val ageConfirmed = activity.checkAgeRestriction(story.ageLimit, UserPreferences.ageConfirmed())
        if (!ageConfirmed) {
            return
        }
        // The matching activity is looked up again after the age check, so the tap is dropped if
        // the cover is no longer on top by then.
        val currentActivity = findMatchingActivity(story) ?: return
        // Only these two sources count as listen-button taps; any other source, including null, is
        // treated as a list tap.
        val fromListenButton = from == "listen button" || from == "listen auto button"
        val playbackState = mediaSessionConnection.playbackState.value
        // items is indexed directly, so episodeIndex must lie within the list that buildState
        // built.
        if (items[episodeIndex].status is EpisodeStatus.Scheduled) {
            inAppManager.unlockEpisode(episodeIndex, story.key)
            return
        }
        // Chat, prose, comics and any other type go to openEpisode; the listed audio and video
        // types continue below.
        when (state.value?.contentType) {
            ContentType.audioBook, ContentType.combo, ContentType.audioStory, ContentType.video, ContentType.podcast -> Unit
            else -> {
                openEpisode(episodeIndex, from, mode, state.value?.contentType!!, items[episodeIndex].isFree)
                return
            }
        }
        val isAudioOrCombo = state.value?.contentType == ContentType.audioStory ||
            state.value?.contentType == ContentType.combo
        if (fromListenButton && isAudioOrCombo) {
            val storyProgress = progress.value ?: return
            val request = createPaywallRequest(episodeIndex, items[episodeIndex].isFree, storyProgress) ?: return
            if (episodePaywallGate.checkAccess(request) is BlockResult) {
                // After the paywall, the callback reruns onEpisodeClick at most once in
                // viewModelScope, repeating every check from the top.
                var paywallHandled = false
                router.openPaywall(story, PaywallPlacement.COVER) {
                    if (!paywallHandled) {
                        paywallHandled = true
                        viewModelScope.launch { onEpisodeClick(episodeIndex, from, mode) }
                    }
                }
                return
            }
        }
        if (!fromListenButton && isAudioOrCombo) {
            openEpisode(episodeIndex, from, mode, state.value?.contentType!!, items[episodeIndex].isFree)
            return
        }
        // When the session holds this exact episode but is not buffering or playing, playEpisode
        // resumes it with a null index, which means the selected episode from state.
        val playing = mediaSessionConnection.currentEpisode()
        if (playing != null && episodeIndex == playing.episodeIndex && story.id == playing.storyId) {
            if (playbackState != null &&
                (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING)
            ) {
                // Tapping the episode that is already playing pauses it, or shows the podcast description.
                val nowPlaying = mediaSessionConnection.currentEpisode()
                if (nowPlaying != null) {
                    val episode = episodesList.value?.get(nowPlaying.episodeIndex)
                    if (episode != null) {
                        val currentStory = storyResource.value.dataOrNull()
                        if (currentStory != null) {
                            val description = episode.parseObject.getString("description")
                            if (!description.isNullOrEmpty() && currentStory.contentType == ContentType.podcast) {
                                router.openEpisodeDescription(currentStory, episode)
                            } else {
                                // Marks the cover as the media source before pausing through the
                                // session's transport controls.
                                MediaAnalytics.source = "cover"
                                val controls: MediaControllerCompat.TransportControls? =
                                    pausePlaybackUseCase.connection.transportControls()
                                controls?.pause()
                            }
                        }
                    }
                }
                return
            }
            playEpisode(currentActivity, null, mode)
            return
        }
        // Any other episode starts through playEpisode, which applies the skip-limit and
        // description checks before handleStartMedia.
        playEpisode(currentActivity, episodeIndex, mode)
    }
}
