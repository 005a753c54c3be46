package ru.evtatia.sdk.auth.router.account

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

// The account routes' names that the sign-in nav types call under another name.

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

// The account nav types' reader that no file declared.

/**
 * Reads a WrappedOffsetDateTime argument from its JSON text: a bare JSON string (the ISO-8601 time alone) is wrapped,
 * a JSON null gives null, and the object form that put and serializeAsValue write is decoded with the companion's
 * serializer.
 */
internal fun wrapIfJsonPrimitive(type: WrappedOffsetDateTime.Companion, json: Json, value: String): WrappedOffsetDateTime? {
    val element = json.parseToJsonElement(value)
    return when {
        element is JsonNull -> null
        element is JsonPrimitive -> WrappedOffsetDateTime(OffsetDateTime.parse(element.content))
        else -> json.decodeFromJsonElement(type.serializer(), element)
    }
}
