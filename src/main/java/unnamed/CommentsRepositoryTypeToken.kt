/*
 * TypeToken subclass fixed to CommentsModuleData; the Int constructor argument is ignored.
 */
package unnamed

class CommentsRepositoryTypeToken() : TypeToken<CommentsModuleData>() {
    constructor(variant: Int) : this()
}
