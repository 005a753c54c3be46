/*
 * Subclasses AbstractTask over StoryNavigator; the Int constructor ignores its argument.
 */
package unnamed

class ResultsAdapter() : AbstractTask<StoryNavigator>() {

    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int) : this()
}
