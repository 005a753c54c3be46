package unnamed

/** A screen that shows a story; [textId] names it. */
interface StoryScreen {
    fun textId(): String?
}
