/*
 * Subclasses njf with StoriesRepository as its type argument.
 */
package unnamed

class StoriesRepositoryTypeToken : njf<StoriesRepository>()
