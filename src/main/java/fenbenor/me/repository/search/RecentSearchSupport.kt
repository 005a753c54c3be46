package fenbenor.me.repository.search

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AppLog
import unnamed.RecentSearchesStore

/* kotlinx's Json and MutableStateFlow members under the names PersistentRecentSearchStore calls them by. */

/** A Json format that configure sets up (the JsonBuilder lambda). */
fun AppLog.createJson(configure: (JsonBuilder) -> Any?): Json = Json { configure(this) }

fun <T> Json.decode(text: String, deserializer: DeserializationStrategy<T>): T = decodeFromString(deserializer, text)

fun <T> Json.encode(serializer: SerializationStrategy<T>, value: T): String = encodeToString(serializer, value)

/** StateFlow's updateState: with no expected state (null) the new value is set unconditionally. */
fun <T> MutableStateFlow<T>.updateState(expected: T?, newValue: T): Boolean =
    if (expected == null) { value = newValue; true } else compareAndSet(expected, newValue)

fun <T> MutableStateFlow<T>.setState(newValue: T) {
    value = newValue
}

/** The preferences key of the recent searches. */
val RecentSearchesStore.key: String get() = recentSearchesKey
