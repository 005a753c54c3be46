// The shrunk Json members that the sign-in nav types call (issue 5, wave 22c).
package ru.evtatia.sdk.auth.router.auth

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull

/** Json's decodeFromString under its shrunk name (the nav types' `json.a(serializer, text)`). */
internal fun <T> Json.a(deserializer: DeserializationStrategy<T>, string: String): T = decodeFromString(deserializer, string)

/**
 * Json's encodeToString under its shrunk name (the nav types' `json.b(serializer, value)`). The nullable nav types hand
 * their possibly-null value with the plain serializer (the shrunk member took any value): null is written as JSON null,
 * which their get reads back with the nullable serializer.
 */
internal fun <T> Json.b(serializer: SerializationStrategy<T>, value: T?): String =
    if (value == null) encodeToString(JsonNull.serializer(), JsonNull) else encodeToString(serializer, value)
