/*
 * Loads catalog sections, pages and shelves from the remote API, passing each request a freshly
 * fetched token and the mapped service properties, then decodes the loosely typed responses into
 * entities and drops covers hidden by the artwork setting. loadSections fills the section cache on
 * the main dispatcher, and loadRecSysCovers reads that cache, so it finds nothing until sections
 * have loaded. addDownloadedSection adds a downloads entry sized from the offline store unless the
 * premium checks rule it out. Shelf and section loading turn any non-cancellation error into an
 * app exception, while page loading converts only decoding errors.
 */
package fenbenor.me.framework

import com.google.gson.Gson
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import unnamed.ArtworkCompanion
import unnamed.Catalog
import unnamed.CatalogApi
import unnamed.CatalogSource
import unnamed.CountInfo
import unnamed.CoverEntry
import unnamed.DispatcherProvider
import unnamed.JsonTreeSerializer
import unnamed.MainThreadValue
import unnamed.PremiumStatusManager
import unnamed.SearchMetaData
import unnamed.CatalogSearchResult as SearchResult
import unnamed.ServiceCompanion
import unnamed.createJsonCodec
import unnamed.isCoverVisible
import unnamed.runInContext
import unnamed.toAppException
import fenbenor.me.entities.Cover
import fenbenor.me.entities.Page
import fenbenor.me.entities.Section
import fenbenor.me.offline.OfflineStore
import fenbenor.me.services.PropertiesMapper

class CatalogRepository(
    private val catalogSource: CatalogSource,
    private val catalogApi: CatalogApi,
    private val offlineStore: OfflineStore?,
    private val downloadManager: PremiumStatusManager?,
) : Catalog {
    /**
     * Unknown keys are ignored so extra fields in server JSON do not make decoding fail.
     */
    private val jsonParser = createJsonCodec { ignoreUnknownKeys = true }
    /**
     * Holds null until the first successful loadSections, and is only written on the main
     * dispatcher.
     */
    private val sectionsCache = MainThreadValue<List<Section>>()

    /** The sections last loaded, which the showcase reads. */
    val items: MainThreadValue<List<Section>> get() = sectionsCache

    companion object {
        /**
         * Keeps only the covers that are visible under the current artwork setting.
         */
        fun filterCovers(data: List<Cover>): ArrayList<Cover> {
            // Reads the setting's value on every call, so the result matches the setting as it is
            // at that moment.
            return data.filterTo(ArrayList()) { isCoverVisible(it, ArtworkCompanion.settings.enabled.value) }
        }

        /**
         * When the artwork setting is off, strips hidden covers from the items and the
         * recommended entry of a [SearchResult] and updates the item count.
         *
         * Returns the input untouched when nothing was hidden.
         */
        fun filterHiddenItems(data: SearchResult): SearchResult {
            val items = data.items
            if (!ArtworkCompanion.settings.enabled.value) {
                val rawRec = data.recommended
                // Passes false because this branch only runs while the setting is off.
                val filteredItems = items.filterTo(ArrayList()) { isCoverVisible(it.cover, false) }
                val filteredRec =
                    if (rawRec != null && (rawRec !is CoverEntry || isCoverVisible(rawRec.cover, false))) rawRec else null
                // A new result is built only when something was removed; for example, 5 items with
                // 2 hidden gives a count of 3.
                if (filteredItems.size != items.size || filteredRec != rawRec) {
                    val metaData = data.metaData
                    return data.copy(
                        recommended = filteredRec,
                        items = filteredItems,
                        metaData = SearchMetaData(
                            CountInfo(filteredItems.size, false, false, false, false),
                            metaData.secondaryInfo,
                            metaData.tertiaryInfo,
                        ),
                    )
                }
            }
            return data
        }
    }

    override suspend fun loadRecSysCovers(): List<Cover> {
        // Returns an empty list when sections have not loaded or when no section has either of
        // these ids.
        val section = sectionsCache.value?.firstOrNull { it.id == "rec-sys" || it.id == "recommended" }
            ?: return emptyList()
        // Only the first page is read; null covers give an empty list, and at most two unseen
        // covers are returned.
        val data = loadPage(1, section.id).covers
        // Skip covers that already have an entry in the user's story states.
        return data
            ?.filter { ServiceCompanion.getStoryStates().optJSONObject(it.storyId) == null }
            ?.take(2)
            ?: emptyList()
    }

    override suspend fun loadShelves(): List<Shelve> {
        try {
            val token: String = ServiceCompanion.fetchToken()
            val parameters = PropertiesMapper.toPropertyMap(ServiceCompanion.getProperties())
            val response = catalogApi.getShelves(token, parameters)
            // Each shelf map is written back to JSON with Gson so the JSON codec can decode it.
            return (response as ArrayList<*>).map { it as HashMap<*, *> }.map { map ->
                val json = Gson().toJson(map)
                // Each shelf is decoded on its own, so one malformed shelf fails the whole call.
                val shelve = jsonParser.decode(json.toString(), Shelve.serializer())
                shelve.copy(covers = filterCovers(shelve.covers))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so coroutine cancellation is not wrapped as an
            // app error.
            throw e
        } catch (e: Exception) {
            throw toAppException(e)
        }
    }

    override suspend fun loadPage(page: Int, parentId: String): Page {
        val token: String = ServiceCompanion.fetchToken()
        val parameters = PropertiesMapper.toPropertyMap(ServiceCompanion.getProperties())
        // Errors from the token, property and API calls propagate as thrown, because only the
        // decoding below is inside the try.
        val response: Any? = catalogApi.getPage(parentId, page, token, parameters)
        // Gson turns the untyped response object back into JSON text for the JSON codec to parse.
        val json = Gson().toJson(response)
        try {
            // The response may come wrapped in an array; the page is then its first element.
            var element: JsonElement = jsonParser.decode(json.toString(), JsonTreeSerializer)
            if (element is JsonArray) {
                // An empty array ends up as an app exception through the catch below.
                element = element.firstOrNull()
                    ?: throw SerializationException("Catalog page response array is empty")
            }
            val parsed = jsonParser.decode(element.toString(), Page.serializer())
            // A page with null covers keeps them null rather than getting an empty list.
            val covers = parsed.covers?.let { filterCovers(it) }
            return parsed.copy(covers = covers)
        } catch (e: SerializationException) {
            throw toAppException(e)
        }
    }

    override suspend fun loadSections() {
        try {
            val token: String = ServiceCompanion.fetchToken()
            val parameters = PropertiesMapper.toPropertyMap(ServiceCompanion.getProperties())
            val response: Any? = catalogApi.getSections(token, parameters)
            if (response == null) {
                throw SerializationException("Catalog sections response must not be null")
            }
            @Suppress("UNCHECKED_CAST")
            val sections = (response as? ArrayList<*>)?.map {
                // A missing or non-Int index, or a missing id, makes the cast throw, and the catch
                // below converts that error; title and total may be absent.
                it as Map<String, Any?>
            }?.map {
                Section(
                    index = it["index"] as Int,
                    id = it["id"] as String,
                    title = it["title"] as? String,
                    total = it["total"] as? Int,
                )
            }
                ?: throw SerializationException("Catalog sections response has unexpected structure")

            // Move "Promotion" to the first position
            val promotionIndex = sections.indexOfFirst { it.id == "promotion" }
            // This is a swap, not a shift: [a, b, promotion] becomes [promotion, b, a].
            if (promotionIndex >= 0) Collections.swap(sections, 0, promotionIndex)

            val rawSections: List<Section> = addDownloadedSection(sections)
            val result: List<Section> = rawSections
            // The cache is set on the main dispatcher, so observers of items see the change there.
            runInContext(DispatcherProvider.main) { sectionsCache.value = result }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw toAppException(e)
        }
    }

    suspend fun addDownloadedSection(sections: List<Section>): List<Section> {
        // Any existing entry with this id is removed first, so the section is never listed twice.
        val filtered = sections.filterTo(ArrayList()) { it.id != "donwloaded" }
        // Leaves the section out only when a manager exists and neither own nor shared premium is
        // active; a null manager always gets the section.
        if (downloadManager != null && !downloadManager.isPremium() && !downloadManager.sharedPremium.value.isActive()) {
            return filtered
        }
        val downloadedCount = if (offlineStore == null) {
            0
        } else {
            // The store is read on the background dispatcher, and a null result counts as zero.
            runInContext(DispatcherProvider.background) { offlineStore.getDownloadedStories() }?.size ?: 0
        }
        // Always appended last, with index 0 no matter where it sits.
        return filtered + listOf(Section(index = 0, id = "donwloaded", total = downloadedCount))
    }
}
