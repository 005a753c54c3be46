/*
 * TypeToken subclass fixed to CommentsViewModel; the Int constructor argument is ignored.
 */
package unnamed

class CommentsViewModelTypeToken() : TypeToken<CommentsViewModel>() {
    constructor(variant: Int) : this()
}
