// The account routes' names that the sign-in nav types call under another name (issue 5, wave 19).
package ru.evtatia.sdk.auth.router.account

import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

/**
 * The nav types' reader of a WrappedOffsetDateTime argument: the JSON text that their put and serializeAsValue write,
 * decoded with the class's serializer (as WrappedOffsetDateTimeNavType reads it). Callers hand the companion.
 */
object OffsetDateTimeDecoder {
    fun decode(type: WrappedOffsetDateTime.Companion, json: Json, value: String): WrappedOffsetDateTime =
        json.decodeFromString(type.serializer(), value)
}

/** The other nav types' name for the same reader (decode with the companion, the Json and the text). */
typealias AccountJsonDecoding = OffsetDateTimeDecoder
