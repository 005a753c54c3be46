package unnamed

class StoryNavigatorHolder() : AbstractTask<StoryNavigator>() {

    /**
     * The Int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") ignored: Int) : this()
}
