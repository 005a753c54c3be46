/*
 * Subclasses TypeHolder for nullable NewsSource; both constructors call super().
 */
package unnamed

class NewsSourceHolder : TypeHolder<NewsSource?> {
    constructor() : super()

    constructor(i: Int) : super()
}
