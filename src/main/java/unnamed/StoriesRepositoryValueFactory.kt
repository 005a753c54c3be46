/*
 * Declares an njf subtype typed to StoriesRepository; the Int constructor ignores its argument.
 */
package unnamed

class StoriesRepositoryValueFactory() : njf<StoriesRepository>() {
    constructor(i: Int) : this()
}
