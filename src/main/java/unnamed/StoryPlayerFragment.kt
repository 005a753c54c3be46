package unnamed

/**
 * ClickDispatcher's code 8: the screen another version's chat list (ChatAdapter) reported a tap on
 * a message to, through the adapter's callback. Nothing in this version sets up that adapter.
 */
interface StoryPlayerFragment {
    fun onTapAnywhere()
}
