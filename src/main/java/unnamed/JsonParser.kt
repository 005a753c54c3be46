package unnamed

import kotlinx.serialization.json.Json

/** Reads the screens' JSON arguments (the end-of-episode params); keys it does not know are skipped. */
object JsonParser {
    @PublishedApi
    internal val json = Json { ignoreUnknownKeys = true }

    inline fun <reified T> decodeFromString(string: String): T = json.decodeFromString(string)
}
