/*
 * Binds njf to CommentRepository; the Int constructor ignores its argument.
 */
package unnamed

class CommentRepositoryTypeToken : njf<CommentRepository> {
    constructor() : super()

    constructor(i: Int) : super()
}
