/*
 * Declares an AbstractTask typed with CoverABTest; both constructors behave the same.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.AbstractTask
import unnamed.CoverABTest

class GenreResultsLoader : AbstractTask<CoverABTest> {
    constructor() : super()

    constructor(ignored: Int) : super()
}
