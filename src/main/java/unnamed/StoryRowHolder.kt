/*
 * Declares an AbstractTask over StoryNavigator; the Int constructor discards its argument.
 */
package unnamed

class StoryRowHolder() : AbstractTask<StoryNavigator>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int) : this()
}
