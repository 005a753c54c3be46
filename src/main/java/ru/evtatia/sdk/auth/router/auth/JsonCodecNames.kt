// The sign-in nav types' shrunk name of Json's string encoder.
package ru.evtatia.sdk.auth.router.auth

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * Json.encodeToString under its shrunk name `b`: the value written as JSON text with the serializer. The shrunk
 * member takes any value (`Object`), so a null handed with a non-null serializer reaches the serializer as it did.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Json.b(serializer: SerializationStrategy<T>, value: T?): String =
    encodeToString(serializer, value as T)
