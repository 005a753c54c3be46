/*
 * Subclasses TypeHolder for nullable SearchRepository; both constructors call super().
 */
package unnamed

class SearchRepositoryHolderB : TypeHolder<SearchRepository?> {
    constructor() : super()

    constructor(i: Int) : super()
}
