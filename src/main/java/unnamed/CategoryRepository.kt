/*
 * Loads the Category objects listed in an event's categories2 field, limited to the event's lang,
 * through the Parse SDK and wraps each one as a CategoryItem. The two methods run the same query
 * and differ only in cache policy: the first reads the cache and falls back to the network, the
 * second goes only to the network. Parse failures are rethrown as whatever ErrorMapper.map
 * returns.
 */
package unnamed

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery

class CategoryRepository : CategorySource {
    suspend fun getCategoriesCached(event: ContentEvent): List<CategoryItem> {
        // A missing categories2 list returns an empty list without running any query.
        val categories = event.parseObject.getList<ParseObject>("categories2") ?: return emptyList()
        val objectIds = categories.map { it.objectId }
        try {
            val query = ParseQuery.getQuery<ParseObject>("Category")
            query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK)
            query.whereEqualTo("lang", event.parseObject.getString("lang"))
            query.whereContainedIn("objectId", objectIds)
            // The suspending await waits for the background find; results are mapped in the order
            // returned, not reordered to match categories2.
            val parseObjects = TaskAwaiter.await(query.findInBackground())
            return parseObjects.map { CategoryItem(it) }
        } catch (e: ParseException) {
            throw ErrorMapper.map(e)
        }
    }

    suspend fun getCategoriesNetworkOnly(event: ContentEvent): List<CategoryItem> {
        val categories = event.parseObject.getList<ParseObject>("categories2") ?: return emptyList()
        val objectIds = categories.map { it.objectId }
        try {
            val query = ParseQuery.getQuery<ParseObject>("Category")
            // Same as getCategoriesCached except that NETWORK_ONLY skips the local cache.
            query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ONLY)
            query.whereEqualTo("lang", event.parseObject.getString("lang"))
            query.whereContainedIn("objectId", objectIds)
            val parseObjects = TaskAwaiter.await(query.findInBackground())
            return parseObjects.map { CategoryItem(it) }
        } catch (e: ParseException) {
            throw ErrorMapper.map(e)
        }
    }

    companion object
}
