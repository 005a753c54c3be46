package unnamed

import android.util.DisplayMetrics
import androidx.media3.common.Player

/**
 * SwitchedAction's case 9: another version's chat reader (its messages in a list adapter, a native ad
 * at the top for readers without premium) moving on to the next episode. Only the members that case
 * calls; nothing implements it (the reader that is built, StoryFragment, moves on through
 * ReadersViewModel.openNextEpisode).
 */
interface EpisodeChatReader {
    val messagesAdapter: MessagesAdapter
    val readerSettings: Any?
    val displayMetrics: Lazy<Any?>
    val episodes: List<*>?
    var episodeIndex: Int
    val story: Story
    var messageIndex: Int
    val player: Player?
    val adsManager: Lazy<Any?>

    fun subscription(): PremiumStatusManager
    fun theme(): Any?
    /** Where the episode reached is kept (the shared data, by the story's text id). */
    fun progressTracker(): SharedDataStore
    fun resetMessages()
    fun updateHeader()
    fun setTyping(typing: Boolean)
    fun scheduleNext()
    fun refreshControls()
    fun viewModel(): Model

    /** The list's adapter: the items shown, in order. */
    interface MessagesAdapter {
        val items: MutableList<Any?>?

        fun notifyDataSetChanged()
        fun add(item: ChatMessageItem, animate: Boolean)
    }

    /** The reader's model, whose header state is emitted again when it changes in place. */
    interface Model {
        val headerState: Any?

        fun emit(state: Any?)
    }
}

/** The episode reached, filed under the story's text id (as ReadersViewModel saves it). */
fun SharedDataStore.setCurrentEpisode(episodeIndex: Int, storyTextId: String?) = saveEpisodeIndex(episodeIndex, storyTextId)

/** The story's key in the shared data: its text id. */
fun Story.key(): String? = encodedId
