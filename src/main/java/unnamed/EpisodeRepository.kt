/*
 * Loads a book's Episode objects through the Parse SDK, filtered by story and app version, ordered
 * by order, with characters included. fetchEpisodes reads the local cache first and goes to the
 * network when the cached count differs from the book's episode count or the cache misses.
 * fetchEpisodesFromNetwork goes straight to the network. In both methods CONNECTION_FAILED becomes
 * NetworkError and any other Parse error becomes OtherError.
 */
package unnamed

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import fenbenor.me.core.NetworkError
import fenbenor.me.core.OtherError

internal class EpisodeRepository(private val appStorage: SharedDataStore) : StoryRepository {

    /** Returns the cached episodes when all of them are cached, otherwise loads them from the network. */
    override suspend fun fetchEpisodes(book: BookItem): EpisodesResult {
        val query = ParseQuery.getQuery<ParseObject>("Episode")
        // The maximum cache age comes from preferences and falls back to the AppDefaults constant
        // when the key is absent.
        query.setMaxCacheAge(appStorage.prefs.getLong("episodeCacheAge", AppDefaults.DEFAULT_EPISODE_CACHE_AGE))
        query.whereEqualTo("story", book.story)
        query.orderByAscending("order")
        query.include("characters")
        query.whereEqualTo("app_version", "android-445")

        query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ONLY)

        try {
            val cachedObjects = query.findInBackground().await()
            // A partial cache counts as stale: for a book with 10 episodes, 8 cached objects send
            // the same query to the network.
            if (cachedObjects.size == book.episodeCount()) return EpisodesResult.success(cachedObjects)
            // A ParseException from this network call is handled by the catch below, the same way
            // as one from the cache read.
            query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ONLY)
            val networkObjects = query.findInBackground().await()
            return EpisodesResult.success(networkObjects)
        } catch (error: ParseException) {
            when (error.code) {
                ParseException.CONNECTION_FAILED -> throw NetworkError(error)
                // CACHE_ONLY raises CACHE_MISS when nothing is cached, so the query is retried
                // against the network.
                ParseException.CACHE_MISS -> {
                    query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ONLY)
                    try {
                        val networkObjects = query.findInBackground().await()
                        return EpisodesResult.success(networkObjects)
                    } catch (error: ParseException) {
                        if (error.code == ParseException.CONNECTION_FAILED) throw NetworkError(error)
                        throw OtherError(error)
                    }
                }
                else -> throw OtherError(error)
            }
        }
    }

    /**
     * Sets no max cache age and reads no cache; the filters match fetchEpisodes.
     */
    override suspend fun fetchEpisodesFromNetwork(book: BookItem): EpisodesResult {
        val query = ParseQuery.getQuery<ParseObject>("Episode")
        query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ONLY)
        query.whereEqualTo("story", book.story)
        query.orderByAscending("order")
        query.include("characters")
        query.whereEqualTo("app_version", "android-445")

        try {
            val networkObjects = query.findInBackground().await()
            return EpisodesResult.success(networkObjects)
        } catch (error: ParseException) {
            if (error.code == ParseException.CONNECTION_FAILED) throw NetworkError(error)
            throw OtherError(error)
        }
    }

}
