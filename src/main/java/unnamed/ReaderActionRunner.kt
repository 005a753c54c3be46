/*
 * Runs one of several reader actions on a ChatFragment, chosen by an integer code, so one
 * Function0 type can serve as the callback for fallback timers, gestures, episode loading, media
 * transport and observer cleanup. Codes 0 to 9 each map to a branch, and any other code
 * unregisters the metadata observer. Most branches return Unit. Code 4 returns the result of
 * showNextMessage, or false when the episode is finished, and code 9 returns the display metrics.
 * Code 3 hands a code 5 runner to fetchStoryEpisodes, so the message list is rebuilt in that
 * callback.
 */
package unnamed

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.DisplayMetrics
import fenbenor.me.MainActivity
import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.offline.PlaybackMetadata

class ReaderActionRunner(
    private val reader: ChatFragment,
    private val action: Int,
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (action) {
            // Code 0 runs the fallback runnable directly, while code 1 removes any posted copy of
            // it from the main handler.
            0 -> reader.fallbackRunnable.run()
            1 -> reader.mainHandler.removeCallbacks(reader.fallbackRunnable)
            2 -> {
                val activeStoryId: String? = reader.findActiveStoryId()
                if (activeStoryId != null) {
                    val gate = reader.gateScope()
                    // The gate's pending id is cleared only when it matches the active story; a
                    // pending id for another story is left in place.
                    if (gate.pendingId == activeStoryId) {
                        gate.pendingId = null
                    }
                }
                reader.logEpisodeAction("gesture")
                reader.pauseRequestedState.value = true
                reader.getFragmentHolder()
                Unit
            }
            3 -> {
                // Setup runs only for the onboarding owner with a live binding; otherwise code 3
                // does nothing. A null episode list becomes empty before the story item is built.
                if (reader.isOnboardingOwner() && reader.binding != null) {
                    val episodeList = reader.episodes ?: emptyList()
                    reader.storyFromEpisodes = BookItem.fromList(episodeList)
                    val episodeView = ReadActivityHolder(
                        reader.currentEpisode(),
                        reader,
                        reader.navigator(),
                        reader.storyData!!
                    )
                    reader.episodeItems = episodeView
                    // fetchStoryEpisodes receives a code 5 runner, the rebuild branch below, as
                    // its callback.
                    reader.fetchStoryEpisodes(false, ReaderActionRunner(reader, 5))
                    // The segmented control is shown only while the chat is hidden.
                    val shouldShowSegmentedControl: Boolean = !reader.isChatVisible()
                    reader.updateStatusFlags(shouldShowSegmentedControl)
                    // The saved resume point is applied to the episode items only when no timer
                    // prompt is due; a null resume point or a due prompt schedules the hint
                    // instead.
                    if (reader.resumePoint != null && !reader.shouldShowTimerPrompt()) {
                        val items = reader.episodeItems
                        if (items != null) {
                            val resumePoint = reader.resumePoint
                            if (resumePoint != null) {
                                items.resumePoint = resumePoint
                                items.refresh()
                            }
                        }
                    } else {
                        reader.scheduleHintIfNeeded()
                    }
                }
                Unit
            }
            4 -> {
                // Stays false whenever the episode is finished rather than advanced, so the caller
                // receives false on both finish paths.
                var shouldSkipCurrentEpisode = false
                if (reader.isChatVisible()) {
                    if (reader.shouldShowTimerPrompt()) {
                        val progress = PlaybackUtils.progressOf(
                            reader.storyData!!.progressSource()
                        )
                        // With a timer prompt due, progress text that fails ContentChecks finishes
                        // the episode; valid text lets the next message show.
                        if (!ContentChecks.isValid(progress?.text)) {
                            reader.finishEpisode(null)
                            reader.logEpisodeAction("gesture")
                        } else {
                            shouldSkipCurrentEpisode = reader.showNextMessage()
                        }
                    } else {
                        shouldSkipCurrentEpisode = reader.showNextMessage()
                    }
                } else {
                    reader.finishEpisode(null)
                    reader.logEpisodeAction("gesture")
                }
                shouldSkipCurrentEpisode
            }
            5 -> {
                val displayMetricsHolder = reader.displayMetricsHolder
                val storage = reader.storage()
                val story = reader.storyData!!
                // The resume target pairs the story, the current episode index and the story's
                // JSON, and is saved before the episode end and start are recorded.
                val data = reader.storyDataSource.value as PlaybackMetadata
                val storyJson: String = data.storyJson(reader.storyData!!.id).toString()
                val episodeIndex: Int = reader.episodeIndex
                val resumeTarget = ReaderResumeTarget.create(
                    story,
                    episodeIndex,
                    storyJson
                )
                storage.saveReaderResumeTarget(resumeTarget)
                reader.recordEpisodeEnd()
                reader.recordEpisodeStart()
                val episodes = reader.episodes
                // With no episodes the price is null, which is not AudioSegmentCompatible, so the
                // message list is rebuilt; only a compatible price takes the back-navigation
                // branch.
                val resolvedPrice =
                    if (episodes != null) (reader.paywallState.value as TrialOfferPresenter).resolvePriceLabel(reader.storyData!!.slug(), episodes[reader.episodeIndex], reader.paywallVariant) else null
                if (resolvedPrice !is AudioSegmentCompatible) {
                    var i = 0
                    // A current index of 0 is raised to 1 so that at least the first item is
                    // replayed.
                    if (reader.currentIndex == 0) {
                        reader.currentIndex += 1
                    }
                    val messagesAdapter = reader.messagesAdapter
                    val items = messagesAdapter.items
                    // The adapter is cleared before it is refilled; a null item list skips the
                    // clear.
                    if (items != null) {
                        items.clear()
                        messagesAdapter.notifyDataSetChanged()
                    }
                    reader.messagesAdapter.notifyDataSetChanged()
                    val data2 = MessageData(null, reader.readerHelper(), reader.readerSettings, displayMetricsHolder.value as DisplayMetrics)
                    val hasAdFlag: Boolean = reader.adState().hasAdFlag()
                    // Unless the ad flag is set, a native ad placeholder with id "0" goes in
                    // first.
                    if (!hasAdFlag) {
                        val adMessage = ChatMessage(data2, "0", MessageAdType.NATIVE_AD)
                        reader.messagesAdapter.add(adMessage, false)
                    }
                    var lastMessage: ChatMessage? = null
                    // Items 0 to currentIndex-1 are added again with their index as id, stopping
                    // at the first missing item; hidden items are not shown but still become
                    // lastMessage. For currentIndex 3 and items [a, hidden b], a is shown, b
                    // becomes lastMessage and the loop stops at index 2.
                    while (i < reader.currentIndex) {
                        val chatItem = reader.episodeItemsList.getOrNull(i) as ChatItem?
                        if (chatItem == null) {
                            break
                        }
                        val data3 = MessageData(
                            chatItem,
                            reader.readerHelper(),
                            reader.readerSettings,
                            displayMetricsHolder.value as DisplayMetrics
                        )
                        val message = ChatMessage(data3, i.toString(), MessageAdType.MESSAGE)
                        lastMessage = message
                        if (!chatItem.isHidden) {
                            reader.messagesAdapter.add(message, true)
                        }
                        i += 1
                    }
                    // The last replayed message, hidden or not, is marked as pending.
                    if (lastMessage != null) {
                        reader.markPendingMessage(lastMessage)
                    }
                    // Progress is saved with the adjusted current index, so an index raised from 0
                    // is stored as 1.
                    PlaybackUtils.saveVoiceProgress(
                        reader.storyData!!.progressSource(),
                        reader.episodeIndex,
                        reader.currentIndex,
                        null,
                        null
                    )
                } else if (!reader.isBusy()) {
                    // A compatible price leaves the reader through the activity's back press, but
                    // only when the reader is not busy.
                    val mainActivity: MainActivity? = reader.mainActivity
                    mainActivity?.onBackPressed()
                }
                // Both branches refresh the progress bar and pass the current playback state to
                // the observer; a null state is skipped.
                reader.updateProgressBar()
                val state: PlaybackStateCompat? =
                    reader.mediaSessionConnection.playbackState.value as PlaybackStateCompat?
                if (state != null) {
                    reader.playbackObserver.onStateChanged(state)
                }
                Unit
            }
            6 -> {
                val paused: Boolean = reader.pausedState.value
                // Navigation is reset only when the reader is not paused.
                if (!paused) {
                    reader.router().resetNavigation()
                }
                Unit
            }
            7 -> {
                val transportControls: MediaControllerCompat.TransportControls? = reader.mediaSessionConnection.controls()
                // Codes 7 and 8 do nothing when the media session has no transport controls.
                if (transportControls != null) {
                    transportControls.rewind()
                }
                Unit
            }
            8 -> {
                val transportControls: MediaControllerCompat.TransportControls? = reader.mediaSessionConnection.controls()
                if (transportControls != null) {
                    transportControls.fastForward()
                }
                Unit
            }
            9 -> {
                // Code 9 returns the display metrics themselves rather than Unit.
                reader.resources.displayMetrics
            }
            else -> {
                // Any code outside 0 to 9 unregisters the metadata observer from the controller
                // callbacks.
                reader.mediaSessionConnection.controllerCallbacks.unregister(reader.metadataObserver)
                Unit
            }
        }
}
