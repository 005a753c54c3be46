package unnamed

import fenbenor.me.repository.search.PersistentRecentSearchStore
import fenbenor.me.repository.search.PersistentRecentSearchStore.RecentSearchRecord
import kotlinx.coroutines.flow.MutableStateFlow

/* SearchActionFunction's names for PersistentRecentSearchStore's members (adding and removing a recent search). */

fun PersistentRecentSearchStore.add(query: String) = addSearch(query)

/** The owner whose searches are kept. */
val PersistentRecentSearchStore.accountKey: String? get() = ownerId

fun PersistentRecentSearchStore.readRecord(ownerId: String): RecentSearchRecord = loadRecord(ownerId)

fun PersistentRecentSearchStore.writeRecord(record: RecentSearchRecord) = saveRecord(record)

/** The searches shown, newest first. */
val PersistentRecentSearchStore.recentQueries: MutableStateFlow<List<String>> get() = searchesFlow

val RecentSearchRecord.queries: List<String> get() = searches

/** StateFlow's updateState: with no expected value (null) the new one is set unconditionally. */
fun <T> MutableStateFlow<T>.update(expected: T?, newValue: T): Boolean =
    if (expected == null) { value = newValue; true } else compareAndSet(expected, newValue)
