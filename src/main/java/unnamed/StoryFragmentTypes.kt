package unnamed

/** A fragment of the main container (BaseFragment.container): a full screen such as a story's, not a bottom panel. */
abstract class BaseFragment3 : BaseFragment()

/** A screen that hosts a story's chat, under the story's key. */
interface ChatHost {
    /** The key of the story shown, or null when there is none. */
    fun storyKey(): String?

    suspend fun handleMessage(event: ContentEvent)
}
