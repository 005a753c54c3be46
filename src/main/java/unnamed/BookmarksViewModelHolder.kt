/*
 * Subclasses TypeHolder for nullable BookmarksViewModel; both constructors call super().
 */
package unnamed

class BookmarksViewModelHolder : TypeHolder<BookmarksViewModel?> {
    constructor() : super()

    constructor(i: Int) : super()
}
