/*
 * Passes a non-null WrappedOffsetDateTime as a navigation argument in JSON form. serializeAsValue
 * URI-encodes it, and parseValue decodes it strictly with WrappedOffsetDateTime.serializer(). put
 * writes with that same serializer, but get reads through wrapIfJsonPrimitive, so the route and
 * bundle read paths use different decoders.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

internal class OffsetDateTimeJsonNavType(
    isNullableAllowed: Boolean,
    val json: Json,
) : NavType<WrappedOffsetDateTime>(
    isNullableAllowed,
) {
    override fun parseValue(value: String): WrappedOffsetDateTime {
        // The non-nullable serializer is used here, so text it cannot decode, a JSON null
        // included, makes decodeFromString throw.
        return json.decodeFromString(WrappedOffsetDateTime.serializer(), Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime): Unit =
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer(), value))

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // The result is nullable: an absent key gives null before wrapIfJsonPrimitive is reached.
        return bundle.getString(key)
            ?.let { serializedData ->
                wrapIfJsonPrimitive(WrappedOffsetDateTime.Companion, json, serializedData)
            }
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime): String = Uri.encode(
        json.encodeToString(
            WrappedOffsetDateTime.serializer(),
            value
        )
    )
}
