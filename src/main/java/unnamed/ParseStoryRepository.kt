/*
 * Reads characters, covers and stories from the Parse backend and maps them into domain objects,
 * with a Parse cache policy chosen per method. Character lookups filter by story and the enabled
 * flag, then sort by order. They wrap the outcome in Result: connection failures become
 * NetworkError and other Parse errors become AppError. Story lookups return a Story directly and
 * rethrow Parse errors through ParseToAppMapper. The injected CoverAbTestManager is passed into
 * every Story built here and is also returned by getScope.
 */
package unnamed

import com.google.gson.Gson
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import kotlinx.serialization.json.Json
import fenbenor.me.core.AppError
import fenbenor.me.core.EmptyListError
import fenbenor.me.core.NetworkError
import fenbenor.me.core.Result
import fenbenor.me.entities.Cover

/**
 * Реализация репозитория на Parse.
 */
// ✅ Parse-реализация репозитория
// Этот класс содержит реализацию, связанную с Parse.com.
// Он отвечает за преобразование данных, полученных из Parse, в модели domain.
class ParseStoryRepository(
    private val analyticsProvider: CoverAbTestManager
) : StoriesRepository {

    override fun getScope(): CoverAbTestManager = analyticsProvider

    // Получение ВСЕХ персонажей по строке ID истории
    override suspend fun getCharactersNetworkOnly(storyId: String): Result<List<CharacterInfo>> =
        try {
            val query = ParseQuery.getQuery<ParseObject>("Character")
            // Every call on the query goes through a safe call, so a null query skips filtering
            // and fetching and leaves parseObjects null.
            query?.cachePolicy = ParseQuery.CachePolicy.NETWORK_ONLY

            query?.whereEqualTo("story", storyId)
            query?.whereEqualTo("enabled", true)

            val parseObjects = query?.findInBackground()?.await()

            val rawCharacters = parseObjects?.map { item ->
                CharacterInfo(
                    name = item.getString("name").orEmpty(),
                    avatarUrl = item.getString("avatar"),
                    order = item.getDouble("order")
                )
            }

            // Null here means the query or its result was null, which yields EmptyListError. An
            // empty list from the server still returns Success with an empty list.
            if (rawCharacters != null) {
                // sortedBy is stable, so characters that share an order value keep the order in
                // which the server returned them.
                val sortedcharacters = rawCharacters.sortedBy { it.order }
                Result.Success(sortedcharacters)

            } else Result.Failure(EmptyListError())
        } catch (e: ParseException) {
            if (e.code == ParseException.CONNECTION_FAILED) Result.Failure(NetworkError(e))
            else Result.Failure(AppError(e))
        }

    override suspend fun getCover(textId: String): Cover? {
        // Only the first response element is used, and only if it is a map; otherwise the result
        // is null. The map gains a storyId entry, overwriting any existing one. It is then
        // converted to JSON with Gson and decoded into Cover.
        return ParseCloudApi.fetchStories(textId)
            .firstOrNull() // Если ответ пуст, вернём null
            ?.let { it as? Map<*, *> } // Безопасное приведение
            ?.let {
                // Добавляем textId для парсинга в класс Cover
                val parseableMap = it + ("storyId" to textId)
                Json { ignoreUnknownKeys = true }.decodeFromString(Cover.serializer(), Gson().toJson(parseableMap))
            }
    }

    override suspend fun getCharactersNetworkElseCache(storyId: String): Result<List<CharacterInfo>> =
        try {
            val query = ParseQuery.getQuery<ParseObject>("Character")
            // Same flow as getCharactersNetworkOnly, except that Parse falls back to its cached
            // result when the network request fails.
            query?.cachePolicy = ParseQuery.CachePolicy.NETWORK_ELSE_CACHE

            query?.whereEqualTo("story", storyId)
            query?.whereEqualTo("enabled", true)

            val parseObjects = query?.findInBackground()?.await()

            val rawCharacters = parseObjects?.map { item ->
                CharacterInfo(
                    name = item.getString("name").orEmpty(),
                    avatarUrl = item.getString("avatar"),
                    order = item.getDouble("order")
                )
            }
            if (rawCharacters != null) {
                val sortedcharacters = rawCharacters.sortedBy { it.order }
                Result.Success(sortedcharacters)

            } else Result.Failure(EmptyListError())
        } catch (e: ParseException) {
            if (e.code == ParseException.CONNECTION_FAILED) Result.Failure(NetworkError(e))
            else Result.Failure(AppError(e))
        }

    override suspend fun getStoryCacheElseNetwork(objectId: String): Story {
        val query = ParseQuery.getQuery<ParseObject>("Story")
        // Looks the story up by objectId and serves it from the Parse cache when a cached result
        // exists.
        query.cachePolicy = ParseQuery.CachePolicy.CACHE_ELSE_NETWORK
        try {
            val item = query.getInBackground(objectId).await()
            return Story(item, analyticsProvider)
        } catch (e: ParseException) {
            throw ParseToAppMapper.mapException(e)
        }
    }

    override suspend fun getStoryByTextIdCacheFirst(textId: String): Story {
        val query = ParseQuery.getQuery<ParseObject>("Story")
        query.cachePolicy = ParseQuery.CachePolicy.CACHE_ELSE_NETWORK
        query.whereEqualTo("textId", textId)
        try {
            val item = query.firstInBackground.await()
            return Story(item, analyticsProvider)
        } catch (e: ParseException) {
            // A not-found error clears this query's cached result before rethrowing, so the next
            // cache-first call is not served from that entry.
            if (e.code == ParseException.OBJECT_NOT_FOUND) {
                query.clearCachedResult()
            }
            throw ParseToAppMapper.mapException(e)
        }
    }

    override suspend fun getStoryByTextIdNetworkOnly(textId: String): Story {
        val query = ParseQuery.getQuery<ParseObject>("Story")
        // Always asks the network and bypasses the cache used by getStoryByTextIdCacheFirst.
        query.cachePolicy = ParseQuery.CachePolicy.NETWORK_ONLY
        query.whereEqualTo("textId", textId)
        try {
            val item = query.firstInBackground.await()
            return Story(item, analyticsProvider)
        } catch (e: ParseException) {
            throw ParseToAppMapper.mapException(e)
        }
    }
}
