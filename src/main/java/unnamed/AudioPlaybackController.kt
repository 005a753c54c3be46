/*
 * Decides whether story episodes can be played and turns audio requests into either a playback
 * start or a visit to the story page. recordPlayback asks the price presenter for a decision, then
 * starts playback or opens the story page, and logs a start event in both cases. findNextItem
 * picks the episode after a given index, arms the paywall gate and waits in runWithRetry until the
 * gate allows access. handleTrackEnd cancels pending gate work and, for chat and audio stories,
 * hands off to reportProgress, which plays on or logs completion. isPlaying is only read in this
 * class.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Controller that manages audio playback functionality
 */
internal class AudioPlaybackController(
  stories: Stories,
  audioLoader: AudioSegmentLoader,
  catalog: Catalog,
  private val router: Router,
  private val startPlayback: StartPlaybackUseCase,
  private val priceCatalog: TrialOfferPresenter,
  private val accessQueue: EpisodePaywallGate,
  private val settings: PremiumStatusManager
) : BaseController() {
  
  var isPlaying = false
  
  /**
   * Re-checks access until it is allowed, waiting at most the delay the gate asks for between attempts
   */
  suspend fun runWithRetry(block: ()->AccessRequest) {
    // Each pass calls block again, so the premium flag is re-read. A block waits for a gate change
    // or the delay, whichever comes first, and the loop ends only on AccessAllowed. A delay of 0
    // is raised to 1 ms, so there is still a short wait.
    while (true) {
      val request = block()
      when (val access = accessQueue.checkAccess(request)) {
        AccessAllowed -> return
        is BlockResult -> withTimeoutOrNull(access.delayMillis.coerceAtLeast(1L)) { accessQueue.awaitChange() }
      }
    }
  }
  
  /**
   * Checks if an episode is playable based on story data and user subscription status
   */
  fun isPlayable(d: ContentEvent, item: StoryEpisode): Boolean {
    // An episode is playable only if it has some audio file, the paywall does not block it for the
    // current premium state, and the price label at the story's progress level resolves to
    // PaywallAllowed.
    if (!item.hasVoiceFile() && !item.hasAutoVoiceFile()) return false
    if (d.paywallDecision(item, settings.isPremium()) == PaywallDecision.BLOCKED) return false
    val type = d.type
    val level = StoryProgressUtils.getStoryProgress(d.id)
    val hasPrice = priceCatalog.resolvePriceLabel(type, item, level) is PaywallAllowed
    return hasPrice
  }
  
  /**
   * Starts playback of the requested episode or opens the story page, then logs the start
   */
  suspend fun recordPlayback(request: AudioRequest) {
    val d = request.item
    // request.index must be a valid position in request.list.
    val item = request.list[request.index]
    val type = d.type
    val level = request.indexLazy.value
    val outcome = priceCatalog.resolvePriceLabel(type, item, level)
    when (outcome) {
      is PaywallAllowed -> {
        // secondLazy gives the start position, converted to Int.
        val key = request.secondLazy.value.toInt()
        val ruleParams = PlaybackStartParams(story = d, position = key, source = ListenSource.usual)
        startPlayback.startPlayback(ruleParams)
      }
      is PaywallRequired -> {
        router.openStoryPage(story = d)
      }
    }
    // The logged position is 1-based, so index 2 is logged as 3. It is tracked after either
    // branch.
    Analytics.track(
      PlaybackStartedEvent(request.index + 1, d.url, d.title, d.type?.name, "Audio", d.number, false, false, isPlaying)
    )
  }
  
  /**
   * Finds the next playable item in the list
   */
  suspend fun findNextItem(r: ContentEvent, list: List<StoryEpisode>, i: Int): StoryEpisode? {
    // Returns null if i or the next index is outside the list, or if the next episode has no audio
    // or is not playable.
    val ri = list.getOrNull(i) ?: return null
    var next = list.getOrNull(StoryProgressUtils.nextEpisodeIndex(r, i)) ?: return null
    if (!next.hasVoiceFile() && !next.hasAutoVoiceFile()) return null
    if (!isPlayable(r, next)) return null
    
    val ng = PlaybackRequest(
      storyObjectId = r.id,
      sourceEpisodeIndex = ri.index,
      nextEpisodeIndex = next.index,
      isSourceEpisodeFree = ri.isFree,
      endPinBlockHandled = false,
      isSourceFinalEpisode = ri.isLast,
      premiumEnabled = settings.isPremium()
    )
    // The gate is armed with the first snapshot of the request. The retry loop then builds fresh
    // requests.
    accessQueue.arm(ng)
    runWithRetry {
      AccessRequest(PlaybackRequest(
        storyObjectId = r.id,
        sourceEpisodeIndex = ri.index,
        nextEpisodeIndex = next.index,
        isSourceEpisodeFree = ri.isFree,
        endPinBlockHandled = false,
        isSourceFinalEpisode = ri.isLast,
        premiumEnabled = settings.isPremium()
      ), next.index, next.isFree, false, BlockPlace.AUDIO_AUTO_ADVANCE)
    }
    // Playability is checked again because premium state or progress may have changed during the
    // wait.
    return next.takeIf { isPlayable(r, it) }
  }
  
  suspend fun handleTrackEnd(r: AudioRequest): HandledResult {
    // On Dispatchers.Main.immediate, the cancel runs at once if already on the main thread. It is
    // not awaited.
    CoroutineScope(Dispatchers.Main.immediate).launch { accessQueue.cancelPending() }
    if (isPlaying) {
      // Only chat and audioStory types report progress. Every other type just returns HANDLED.
      when (r.item.type) {
        StoryType.chat, StoryType.audioStory -> {
          reportProgress(r)
        }
        else -> {}
      }
    } else {
      when (r.item.type) {
        StoryType.chat, StoryType.audioStory -> {
          reportProgress(r)
        }
        else -> {}
      }
    }
    return HandledResult(ResultCode.HANDLED)
  }
  
  /**
   * Plays on while episodes remain, otherwise reports that the story was listened to the end
   */
  suspend fun reportProgress(r: AudioRequest) {
    val min = r.secondLazy.value.toInt()
    val item = r.item
    // The story counts as finished once the position reaches episodeCount. For example, 5 of 5
    // finishes, while 4 of 5 calls recordPlayback again.
    val markFinish = min >= item.episodeCount
    if (!markFinish) {
      recordPlayback(r)
    } else {
      coroutineScope { router.openStoryPage(item) }
      Analytics.track(PlaybackCompletedEvent(r.index + 1, isPlaying, item.url, item.title, item.number))
    }
  }
}
