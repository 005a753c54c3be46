package unnamed

import androidx.compose.runtime.MutableState
import fenbenor.me.MainActivity
import fenbenor.me.presentation.viewmodels.designv2.account.PersonalAccountViewModel
import java.util.WeakHashMap

/*
 * What SwitchDispatchFunction's cases call on the tree's classes under other names.
 */

/**
 * Case 0 is the adult-content dialog's answer (DeferredAction's case 0 is the same dialog's other
 * copy): a confirmation records that the banner was shown today.
 */
fun SharedDataStore.confirm() = saveAdultBannerShown()

/** Case 0: the dialog was answered, so the "not adult" gate is lifted (as DeferredAction's case 0 clears it). */
fun SharedDataStore.markShown(shown: Boolean) = setNotAdultBanner(!shown)

/** Case 4: the info's story and episode, as the player model starts them. */
val AllEpisodeInfo.storyId: Story get() = story
val AllEpisodeInfo.episodeId: Episode get() = currentEpisode

/** Case 4: a start with no earlier playback instance. */
fun PlaybackViewModel2.startPlayback(story: Story, episode: Episode, mode: TrailerMode) =
    startPlayback(story, episode, mode, null)

/** Cases 17 and 18: the messages of the last story and the owner they were read for, kept per activity. */
private class LastStory(val messages: List<Map<String, Any?>>, val state: OnboardingState?)

private val lastStories = WeakHashMap<MainActivity, LastStory>()

/** Case 17 keeps the last story's messages; case 18 sends them with the user's progress. */
var MainActivity.lastStoryMessages: List<Map<String, Any?>>
    get() = synchronized(lastStories) { lastStories[this]?.messages ?: emptyList() }
    set(value) = synchronized(lastStories) { lastStories[this] = LastStory(value, lastStories[this]?.state) }

/** The owner the kept messages belong to (case 18 sends them only for the same one). */
var MainActivity.lastStoryState: OnboardingState?
    get() = synchronized(lastStories) { lastStories[this]?.state }
    set(value) = synchronized(lastStories) { lastStories[this] = LastStory(lastStories[this]?.messages ?: emptyList(), value) }

/** A message as it is kept: a copy of its map (JsonEncoder writes it as a JSON object). */
fun MapLookups.fromMap(map: Map<String, Any?>): Map<String, Any?> = LinkedHashMap(map)

/** The activity's stored settings. */
fun MainActivity.preferences(): SharedDataStore = sharedData

/** Case 22: the account screen's model as the case reads it (`fragment.viewModel()`: the property, called). */
operator fun PersonalAccountViewModel.invoke(): PersonalAccountViewModel = this

/**
 * Case 22: the account screen's status toggle. This version's screen has no such toggle (it never
 * calls the action), and the model's handling of it is lost.
 */
@Suppress("UNUSED_PARAMETER")
fun PersonalAccountViewModel.onStatusToggled(toggle: MutableState<*>): Unit =
    throw NotImplementedError("lost: the account screen's status toggle")

/** Case 22's event: the analytics event's flag-and-type form. */
typealias StatusChangedEvent = AnalyticsEvent
