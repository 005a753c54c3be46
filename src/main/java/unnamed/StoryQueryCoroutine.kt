/*
 * Fetches the Story whose textId matches a page id into a collector, trying the local cache first
 * and falling back to a network-only retry.
 */
package unnamed

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery

internal suspend fun ParseStoryRepository.queryStory(
    collector: StoryCollector,
    idFromPage: String
) {
    val query = ParseQuery.getQuery<ParseObject>("Story")
    query?.run {
        setCachePolicy(ParseQuery.CachePolicy.CACHE_ONLY)
        whereEqualTo("textId", idFromPage)
    }
    val fetch = StoryFetchLambda(query, this, collector, null, 4) as suspend () -> Any?
    // Runs the fetch at most twice; a cache miss switches the query to the network.
    for (n in 0 until 2) {
        try {
            fetch()
            break
        } catch (e: ParseException) {
            // The retry reuses the same query, now network-only; any other Parse error is rethrown
            // converted.
            if (e.code == ParseException.CACHE_MISS) query?.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ONLY)
            else throw e.toAppException()
        }
    }
}
