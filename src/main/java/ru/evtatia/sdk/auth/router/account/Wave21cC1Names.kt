// The account nav types' reader that no file declared (issue 5, wave 21c).
package ru.evtatia.sdk.auth.router.account

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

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
