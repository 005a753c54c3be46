/*
 * Declares an AbstractTask typed with SharedDataStore; the Int constructor discards its argument
 * unused.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.AbstractTask
import unnamed.SharedDataStore

class TagResultsLoader : AbstractTask<SharedDataStore> {
    constructor() : super()

    constructor(ignored: Int) : super()
}
