/*
 * Declares an AbstractTask typed with OnlineStory; the Int constructor's argument is never used.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.AbstractTask
import unnamed.OnlineStory

class OnlineStoriesLoader : AbstractTask<OnlineStory> {
    constructor() : super()

    constructor(ignored: Int) : super()
}
