/*
 * Extends GenericTypeHolder typed to CommentsViewModel, with empty no-argument and Int
 * constructors.
 */
package unnamed

class TypedAdapter : GenericTypeHolder<CommentsViewModel> {
    constructor() {
    }

    constructor(i: Int) {
    }
}
