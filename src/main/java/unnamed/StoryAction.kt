package unnamed

/**
 * What SwitchedAction's case 14 does with the answer whether the story has saved progress: kind 3 of another
 * version's merged story actions, on the screen host and the story's model. Its body is not in the tree.
 */
class StoryAction(val host: ScreenHost, val model: StoryScreenModel, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(hasProgress: Boolean): Unit = throw NotImplementedError("lost: the story action of kind $kind")
}
