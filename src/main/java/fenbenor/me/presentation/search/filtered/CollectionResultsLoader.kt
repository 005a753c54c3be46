/*
 * Declares an AbstractTask typed with CollectionResult; its Int constructor ignores the argument
 * entirely.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.AbstractTask
import unnamed.CollectionResult

class CollectionResultsLoader : AbstractTask<CollectionResult> {
    constructor() : super()

    constructor(ignored: Int) : super()
}
