/*
 * Declares an AbstractTask typed with StoryNavigator; both constructors make the same super call.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.AbstractTask
import unnamed.StoryNavigator

class SeriesResultsLoader : AbstractTask<StoryNavigator> {
    constructor() : super()

    constructor(ignored: Int) : super()
}
