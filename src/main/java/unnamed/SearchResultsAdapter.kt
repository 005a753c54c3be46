/*
 * AbstractTask over StoryNavigator whose Int constructor discards its argument entirely.
 */
package unnamed

class SearchResultsAdapter() : AbstractTask<StoryNavigator>() {

    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int) : this()
}
