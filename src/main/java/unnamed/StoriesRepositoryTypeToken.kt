/*
 * Subclasses njf with StoriesRepository as its fixed type argument.
 */
package unnamed

class StoriesRepositoryTypeToken() : njf<StoriesRepository>() {
    constructor(i: Int) : this()
}
