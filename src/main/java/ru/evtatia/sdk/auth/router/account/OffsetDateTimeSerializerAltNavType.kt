/*
 * Passes a non-null WrappedOffsetDateTime through navigation as JSON. put and parseValue use
 * WrappedOffsetDateTime.serializer() directly, and serializeAsValue adds URI encoding on top. get
 * instead hands the stored string to wrapIfJsonPrimitive, so bundle reads and route reads take
 * different decoding paths.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

internal class OffsetDateTimeSerializerAltNavType(
    isNullableAllowed: Boolean,
    val json: Json,
) : NavType<WrappedOffsetDateTime>(
    isNullableAllowed,
) {
    override fun parseValue(value: String): WrappedOffsetDateTime {
        // Strict decode: input the non-nullable serializer rejects makes this throw instead of
        // returning null.
        return json.decodeFromString(WrappedOffsetDateTime.serializer(), Uri.decode(value))
    }

    /**
     * No return type is written, so it is inferred from Bundle.putString as Unit.
     */
    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) =
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer(), value))

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // A missing key returns null without calling wrapIfJsonPrimitive.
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
