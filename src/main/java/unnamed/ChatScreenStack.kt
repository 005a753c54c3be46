package unnamed

/** The screens of the main navigator, as the cover's model looks for an open chat of a story. */
class ChatScreenStack(private val navigator: FragmentNavigator) {
    /**
     * Brings back the story screen of [textId] when one is in the back stack (the screens above it
     * are closed) and answers true; otherwise false. The [tag] and [extra] name the chat screen.
     */
    fun restore(@Suppress("UNUSED_PARAMETER") tag: String, textId: String, @Suppress("UNUSED_PARAMETER") extra: Any?): Boolean {
        val fragments = navigator.activity.supportFragmentManager.fragments
        if (fragments.none { it.isStoryScreenOf(textId) }) return false
        navigator.popUntil(null) { it.isStoryScreenOf(textId) }
        return true
    }

    private fun androidx.fragment.app.Fragment?.isStoryScreenOf(textId: String): Boolean =
        this is StoryFragment && arguments?.getString("story") == textId
}
