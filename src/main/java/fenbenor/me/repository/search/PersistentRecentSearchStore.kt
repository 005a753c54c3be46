/*
 * Keeps up to five recent search strings for one owner, stored as a single JSON record in shared
 * preferences and mirrored into a state flow. setOwnerId must run first, because addSearch drops
 * input while no owner is set. Both public methods hold the lock. loadRecord replaces a record
 * saved for another owner, and rewrites storage whenever cleanup changes it.
 */
package fenbenor.me.repository.search

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.Serializable

import unnamed.AppLog
import unnamed.InvalidateAction
import unnamed.JsonFormat
import unnamed.RecentSearchesAdapter
import unnamed.SharedStringPreference
import unnamed.StoryFilter
import unnamed.StringPreference
import unnamed.ValueFlowFactory

class PersistentRecentSearchStore constructor(val storage: StringPreference) : RecentSearchesAdapter {

    val json: JsonFormat = AppLog.createJson(InvalidateAction(26))
    @JvmField var ownerId: String? = null
    /**
     * Guards ownerId and each read-modify-write of the stored record, so concurrent adds cannot
     * lose entries.
     */
    val lock = Any()

    val searchesFlow = ValueFlowFactory.create(StoryFilter.EMPTY)
    val searches = searchesFlow.asStateFlow()

    override fun addSearch(query: String) {
        val normalized = query.trim()
        if (normalized.isEmpty()) return

        synchronized(lock) {
            // With no owner set, nothing is stored and the search is dropped.
            val currentOwnerId = ownerId ?: return
            val currentRecord = loadRecord(currentOwnerId)
            // The newest query goes first and its earlier copy is removed before taking five. For
            // example, stored [b, a, c, d, e] plus a gives [a, b, c, d, e].
            val updatedSearches = mutableListOf<String>().apply {
                add(normalized)
                addAll(currentRecord.searches.filter { it != normalized })
            }.take(5)

            saveRecord(
                RecentSearchRecord(
                    ownerId = currentOwnerId,
                    searches = updatedSearches,
                )
            )
            searchesFlow.updateState(null, updatedSearches)
        }
    }

    override fun setOwnerId(ownerId: String?) {
        synchronized(lock) {
            // A blank id counts as null, which means no owner.
            val normalizedOwnerId = ownerId?.takeIf { it.isNotBlank() }

            if (normalizedOwnerId != this.ownerId) {
                searchesFlow.setState(StoryFilter.EMPTY)
            }

            this.ownerId = normalizedOwnerId
            if (normalizedOwnerId == null) {
                searchesFlow.setState(StoryFilter.EMPTY)
                return
            }

            searchesFlow.setState(loadRecord(normalizedOwnerId).searches)
        }
    }

    fun loadRecord(currentOwnerId: String): RecentSearchRecord {
        // The record is kept as a single JSON string in SharedPreferences
        val preference = storage as SharedStringPreference
        val rawRecord = preference.preferences.getString(preference.key, null)
            ?.let { encoded ->
                runCatching {
                    json.decode(encoded, RecentSearchRecord.Companion.serializer())
                }.getOrNull()
            }

        // A missing, undecodable or other-owner record is overwritten with an empty one for this
        // owner, so the single slot holds only one owner's history.
        if (rawRecord == null || rawRecord.ownerId != currentOwnerId) {
            return RecentSearchRecord(
                ownerId = currentOwnerId,
                searches = StoryFilter.EMPTY,
            ).also(::saveRecord)
        }

        // Keep at most five trimmed, non-empty, distinct searches
        val sanitized = rawRecord.searches
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .take(5)

        // Storage is rewritten only when cleanup changed the list; for example, [" a", "a"]
        // becomes [a].
        return if (sanitized == rawRecord.searches) {
            rawRecord
        } else {
            RecentSearchRecord(
                ownerId = rawRecord.ownerId,
                searches = sanitized,
            ).also(::saveRecord)
        }
    }

    /**
     * Writes the whole record with apply(). Storage must be a SharedStringPreference, or the cast
     * throws.
     */
    fun saveRecord(record: RecentSearchRecord) {
        val encoded = json.encode(RecentSearchRecord.Companion.serializer(), record)
        val preference = storage as SharedStringPreference
        preference.preferences.edit().putString(preference.key, encoded).apply()
    }

    /**
     * Stores ownerId so loadRecord can reject history saved for a different owner.
     */
    @Serializable
    data class RecentSearchRecord(
        val ownerId: String? = null,
        val searches: List<String> = StoryFilter.EMPTY,
    )

    companion object
}
