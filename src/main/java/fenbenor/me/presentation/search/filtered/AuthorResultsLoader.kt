/*
 * Declares an AbstractTask typed with AuthorResult; both constructors make the same no-argument
 * super call.
 */
package fenbenor.me.presentation.search.filtered

import unnamed.AbstractTask
import unnamed.AuthorResult

class AuthorResultsLoader : AbstractTask<AuthorResult> {
    constructor() : super()

    constructor(ignored: Int) : super()
}
